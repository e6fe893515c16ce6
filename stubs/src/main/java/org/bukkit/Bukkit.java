/* Stands in for Bukkit's org.bukkit.Bukkit: static calls onto the one stand-in server. */
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) { Bukkit.server = server; }

	public static Server getServer() { return server; }

	/**
	 * A fixed text here, where Bukkit returns the running server's version.
	 */
	public static String getVersion() { return "stand-in (MC: 1.8.8)"; }

	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }

	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	public static void broadcastMessage(String message) { server.broadcastMessage(message); }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
