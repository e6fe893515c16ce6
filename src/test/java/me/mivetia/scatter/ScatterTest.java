package me.mivetia.scatter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.mivetia.scatter.events.ScatterFinishedEvent;
import me.mivetia.scatter.scattermode.modules.MindistModule;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScatterTest {

	/**
	 * A new empty folder per test, so each plugin load writes config.yml afresh.
	 */
	@TempDir
	File plugins;
	Server server;
	Scatter plugin;
	Player alice, bob, carl;
	int finished;

	public class Listening implements Listener {
		@EventHandler
		public void refuseMallory(AsyncPlayerPreLoginEvent event) {
			if (event.getName().equals("Mallory")) event.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_OTHER);
		}

		@EventHandler
		public void countFinished(ScatterFinishedEvent event) { finished++; }
	}

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins);
		server.createWorld("world", Material.GRASS);
		server.createWorld("ocean", Material.WATER);
		server.getPluginManager().registerEvents(new Listening(), null);
		alice = server.join("Alice");
		alice.setOp(true);
		// Alice is online and op when the plugin enables; Bob and Carl join after.
		plugin = (Scatter) server.loadPlugin(getClass().getClassLoader());
		bob = server.join("Bob");
		carl = server.join("Carl");
	}

	void tickWhileScattering() {
		// The 100-tick cap turns a scatter that never ends into a failed assert instead of a hang.
		for (int tick = 0; tick < 100 && plugin.isScattering(); tick++) server.tick();
	}

	void assertScattered(Player player, int radius) {
		Location location = player.getLocation();
		// A square of side twice the radius around the origin.
		assertTrue(Math.abs(location.getX()) <= radius && Math.abs(location.getZ()) <= radius);
		assertEquals(66, location.getY());
		assertEquals(GameMode.SURVIVAL, player.getGameMode());
	}

	@Test
	void enablingWritesConfigGivesProfilesAndRegistersTheCommand() {
		assertTrue(new File(plugins, "Scatter/config.yml").isFile());
		assertNotNull(plugin.getPlayerManager().getUhcPlayerMap().get(alice.getUniqueId()));
		server.dispatchCommand(alice, "scatter world 100");
		assertEquals("§cUsage: /scatter <world> <radius> solo|team|<player>", alice.getMessages().get(0));
	}

	@Test
	void soloScattersAndResetsEachPlayerButSpectatorsOneByOne() {
		carl.setGameMode(GameMode.SPECTATOR);
		alice.setGameMode(GameMode.CREATIVE);
		alice.setHealth(3);
		alice.setLevel(5);
		alice.setFlying(true);
		alice.addPotionEffect(new PotionEffect(PotionEffectType.SPEED));
		alice.getInventory().addItem(new ItemStack(Material.CACTUS));
		alice.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.CACTUS)});
		server.dispatchCommand(alice, "scatter world 100 solo");
		server.tick();
		// Bob is unplaced after one tick, so players are placed over later ticks.
		assertNull(bob.getLocation());
		tickWhileScattering();
		assertScattered(alice, 100);
		assertScattered(bob, 100);
		assertEquals(20, alice.getHealth());
		assertEquals(0, alice.getLevel());
		assertFalse(alice.isFlying());
		assertTrue(alice.getActivePotionEffects().isEmpty());
		assertEquals(0, alice.getInventory().getContents().length);
		assertNull(alice.getInventory().getArmorContents()[0]);
		assertNull(carl.getLocation());
		assertEquals(GameMode.SPECTATOR, carl.getGameMode());
		// Carl, a spectator, gets the broadcasts but is not counted among the 2.
		assertEquals(Arrays.asList("§aScattering 2 players.", "§7[1/2] §fAlice §7was scattered.", "§7[2/2] §fBob §7was scattered.",
				"§aThe scatter is over."), carl.getMessages());
		assertEquals("The scatter is over.", carl.getActionBars().get(3));
		assertEquals(1, finished);
		assertFalse(plugin.isScattering());
		// A negative radius still lands within 100, and a new scatter starts once the last is
		// over.
		server.dispatchCommand(alice, "scatter world -100 solo");
		tickWhileScattering();
		assertScattered(bob, 100);
		assertEquals(2, finished);
	}

	@Test
	void teamScatterPutsATeamOnOneLocationAndLeavesSpectators() {
		Team red = server.getScoreboardManager().getMainScoreboard().registerNewTeam("red");
		red.setPrefix("[red]");
		red.addPlayer(alice);
		red.addPlayer(bob);
		Player dave = server.join("Dave");
		dave.setGameMode(GameMode.SPECTATOR);
		server.dispatchCommand(alice, "scatter world 50 team");
		tickWhileScattering();
		assertSame(alice.getLocation(), bob.getLocation());
		assertScattered(alice, 50);
		assertScattered(carl, 50);
		assertNull(dave.getLocation());
		assertEquals(GameMode.SPECTATOR, dave.getGameMode());
		assertEquals("§aScattering 3 players.", dave.getMessages().get(0));
		assertTrue(dave.getMessages().contains("§7[2/3] §f[red]Bob §7was scattered."));
		assertEquals(1, finished);
	}

	@Test
	void namedPlayerIsScatteredAloneAtOnce() {
		bob.setGameMode(GameMode.CREATIVE);
		// Matched ignoring case, and placed during the command itself, with no tick.
		server.dispatchCommand(alice, "scatter world 100 BOB");
		assertScattered(bob, 100);
		// Alice, the sender, stays unplaced and is told in chat and on the action bar.
		assertNull(alice.getLocation());
		assertEquals(Arrays.asList("§fBob §7was scattered late."), alice.getMessages());
		assertEquals(Arrays.asList("Bob was scattered late."), alice.getActionBars());
	}

	@Test
	void commandChecksAnswerWithTheirMessageAndStartNothing() {
		server.dispatchCommand(bob, "scatter world 100 solo");
		assertEquals(Arrays.asList("§cYou may not use this command."), bob.getMessages());
		// Each fails one check: argument count, unknown world, fractional radius, player not
		// online.
		for (String commandLine : Arrays.asList("scatter world", "scatter nether 100 solo", "scatter world 1.5 solo", "scatter world 100 dave")) {
			server.dispatchCommand(alice, commandLine);
		}
		assertFalse(plugin.isScattering());
		server.dispatchCommand(alice, "scatter world 100 solo");
		// No tick passes between these, so the second finds the first scatter running.
		server.dispatchCommand(alice, "scatter world 100 solo");
		assertEquals(Arrays.asList("§cUsage: /scatter <world> <radius> solo|team|<player>", "§cThere is no world named nether.",
				"§c1.5 is not a whole number.", "§cThe mode must be solo, team or the name of an online player.",
				"§aScattering 3 players.", "§cA scatter is already running."), alice.getMessages());
	}

	@Test
	void playerWhoJoinsLaterGetsAProfile() {
		assertNotNull(plugin.getPlayerManager().getUhcPlayerMap().get(bob.getUniqueId()));
	}

	@Test
	void refusedLoginGetsNoProfile() {
		assertNull(server.join("Mallory"));
		assertEquals(3, plugin.getPlayerManager().getUhcPlayerMap().size());
	}

	@Test
	void oceanFallsBackToGrassAfterTenTries() {
		List<String> logged = new ArrayList<>();
		Bukkit.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		server.dispatchCommand(alice, "scatter ocean 50 solo");
		tickWhileScattering();
		Location location = alice.getLocation();
		assertEquals(66, location.getY());
		assertEquals(Material.GRASS, server.getWorld("ocean").getBlockAt((int) location.getX(), 64, (int) location.getZ()).getType());
		assertEquals(3, logged.size());
		assertEquals("Failed to get a location after 10 attempts, this location will look fake", logged.get(0));
	}

	@Test
	void mindistKeepsAGivenValueElseFollowsRadiusAndPlayers() {
		// A non-zero first argument comes back unchanged; zero derives the value from radius and
		// player count.
		assertEquals(40, new MindistModule(40, 500, 10).get());
		assertEquals(262.5, new MindistModule(0, 500, 10).get());
		assertEquals(200, new MindistModule(0, 300, 1).get());
		assertEquals(-100, new MindistModule(0, 0, 5).get());
	}
}
