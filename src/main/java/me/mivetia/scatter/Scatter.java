/*
 * Plugin entry point: onEnable publishes the static instance that Config and the scatter modes
 * read, writes the default config, registers this listener and the scatter command, and creates
 * the PlayerManager. A Profile is ensured for each player online at enable time and for each
 * allowed pre-login, so the scatter modes can look one up by UUID. The scattering flag is set by
 * the timed modes and checked by the command to refuse a new scatter while one runs. getLocation
 * supplies the random spawn points used by all modes.
 */
package me.mivetia.scatter;

import java.util.Random;
import java.util.logging.Level;

import me.mivetia.scatter.command.ScatterCommand;
import me.mivetia.scatter.player.PlayerManager;
import me.mivetia.scatter.player.Profile;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Scatter extends JavaPlugin implements Listener {

	public static Scatter instance;

	private PlayerManager playerManager;

	public PlayerManager getPlayerManager() {
		return playerManager;
	}

	boolean scattering = false;
	private static final String FILE_NAME = "config.yml";

	public boolean isScattering() {
		return scattering;
	}

	public void setScattering(boolean scattering) {
		this.scattering = scattering;
	}

	public void onEnable() {
		// Must happen before anything touches Config, whose static initializer reads this field.
		instance = this;
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this,this);
		getCommand("scatter").setExecutor(new ScatterCommand());
		playerManager = new PlayerManager();
		// Covers players already online when the plugin is enabled, since they never pass through
		// onPreLogin.
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (!playerManager.getUhcPlayerMap().containsKey(all.getUniqueId())) {
				Profile profile = new Profile(all.getUniqueId());
				playerManager.getUhcPlayerMap().put(all.getUniqueId(), profile);
			}
		}
	}

	@EventHandler
	public void onPreLogin(AsyncPlayerPreLoginEvent event) {
		// Denied logins get no profile.
		if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) return;
		if (!playerManager.getUhcPlayerMap().containsKey(event.getUniqueId())) {
			Profile profile = new Profile(event.getUniqueId());
			playerManager.getUhcPlayerMap().put(event.getUniqueId(),profile);
		}
	}

	/**
	 * Retry counter shared by all getLocation calls, reset to zero whenever a location is
	 * returned.
	 */
	private static int times = 0;
	private static final Random random = new Random();
	private static Location cachedLocation;

	/**
	 * Picks a random column in the square from -radius to radius on both axes; radius 500 gives
	 * nextInt(1001) - 500, so -500..500, and radius 0 always gives 0,0. A sample is accepted
	 * unless the block under it is water, lava or cactus, and "STATIONARY_WATER" matches nothing
	 * on servers where getMaterial finds no such name. Each rejection recurses; the eleventh
	 * rejection in a row (times reaching 10) turns the sampled block into grass and returns it
	 * anyway. The result is raised by 2 blocks.
	 */
	public static Location getLocation(World world,int radius, double mindist) {
		int z = (random.nextInt((radius + 1) - (radius * -1)) + (radius * -1));
		int x = (random.nextInt((radius + 1) - (radius * -1)) + (radius * -1));
		Location location = new Location(world, x,world.getHighestBlockYAt(x,z),z);
		if (location.getBlock().getRelative(BlockFace.DOWN).getType() != XMaterial.WATER.parseMaterial()
				&& location.getBlock().getRelative(BlockFace.DOWN).getType() != Material.getMaterial("STATIONARY_WATER")
				&& location.getBlock().getRelative(BlockFace.DOWN).getType() != XMaterial.LAVA.parseMaterial()
				&& location.getBlock().getRelative(BlockFace.DOWN).getType() != XMaterial.CACTUS.parseMaterial())
		{
			times = 0;
			return location.add(0,2,0);
		}
		if (times == 10) {
			location.getBlock().setType(XMaterial.GRASS_BLOCK.parseMaterial());
			Bukkit.getLogger().log(Level.INFO,"Failed to get a location after 10 attempts, this location will look fake");
			times = 0;
			return location.add(0,2,0);
		}
		times++;
		return getLocation(world, radius,mindist);
	}
}
