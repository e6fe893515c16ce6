/* Stands in for Bukkit's org.bukkit.Server, and does the server's part: worlds, players, ticks, commands, plugin loading. */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final Map<String, World> worlds = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private long currentTick;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { print(message); }

		public boolean hasPermission(String permission) { return true; }
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public static void print(String line) { System.out.println(net.md_5.bungee.api.ChatColor.stripColor(line)); }

	public World createWorld(String name, Material surface) {
		World world = new World(name, surface);
		worlds.put(name, world);
		return world;
	}

	public World getWorld(String name) { return worlds.get(name); }

	public Collection<Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }

	/**
	 * Matches the whole name ignoring case only, where Bukkit's getPlayer also accepts a name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public Player join(String name) {
		Player player = new Player(name);
		AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent(name, player.getUniqueId());
		// Fires the pre-login event on the calling thread, where Bukkit fires it off the main
		// thread.
		pluginManager.callEvent(event);
		if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) return null;
		players.add(player);
		print(name + " joined the game");
		return player;
	}

	/**
	 * Adds to each player's list without Player.sendMessage and returns nothing, where Bukkit
	 * returns the recipient count.
	 */
	public void broadcastMessage(String message) {
		players.forEach(player -> player.getMessages().add(message));
		print(message);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

	public CommandSender getConsoleSender() { return console; }

	public long getCurrentTick() { return currentTick; }

	public void schedule(BukkitRunnable task) { tasks.add(task); }

	public boolean hasTasks() { return !tasks.isEmpty(); }

	public void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.tick(currentTick)) tasks.remove(task);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> declared = new HashMap<>();
		Map<?, ?> declaredCommands = (Map<?, ?>) description.get("commands");
		if (declaredCommands != null) {
			declaredCommands.keySet().forEach(command -> declared.put((String) command, new PluginCommand()));
		}
		commands.putAll(declared);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), declared);
		plugin.onEnable();
		return plugin;
	}
}
