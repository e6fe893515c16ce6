/*
 * Scatters one named player at once, with no timer and no change to the plugin's scattering flag.
 * It samples a new location, overwrites the player's Profile with it, teleports the player and
 * resets gameplay state the same way the timed modes do. It then announces the late-scatter
 * messages, filling <prefix> from the player's team on the main scoreboard.
 */
package me.mivetia.scatter.scattermode;

import me.mivetia.scatter.Config;
import me.mivetia.scatter.Scatter;
import me.mivetia.scatter.player.Profile;
import me.mivetia.scatter.utils.ActionBar;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class SoloScatter {

	/**
	 * Teleports a single player to a random location instantly.
	 */

	private final Player player;
	private final int radius;
	private final World world;

	public SoloScatter(Player player, int radius, World world) {
		this.player = player;
		this.radius = radius;
		this.world = world;
	}

	public void scatter() {
		Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(player.getUniqueId());
		// Any location a previous scatter stored is replaced, and mindist is always 0 here.
		profile.setScatter(Scatter.getLocation(world, radius, 0));
		// Clears momentum so the player does not keep moving after arriving.
		player.setVelocity(new Vector(0, 0, 0));
		player.teleport(profile.getScatter());
		player.setGameMode(GameMode.SURVIVAL);
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.setHealth(player.getMaxHealth());
		player.setSaturation(20f);
		player.setFallDistance(0);
		player.setFoodLevel(20);
		player.setFireTicks(0);
		player.setTotalExperience(0);
		player.setLevel(0);
		player.setExp(0);
		player.setExp(0);
		player.setLevel(0);
		player.setAllowFlight(false);
		player.setFlying(false);
		player.setCanPickupItems(true);
		player.setItemOnCursor(null);
		player.getActivePotionEffects().stream().map(PotionEffect::getType).forEach(player::removePotionEffect);
		Bukkit.getOnlinePlayers().forEach(all -> all.showPlayer(player));
		ActionBar actionBar = new ActionBar();
		// Uses the server's main scoreboard, unlike TeamScatter, which reads each player's own
		// scoreboard.
		Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
		// A player with no team gets an empty prefix.
		String message = Config.LATE_SCATTER
				.replace("<prefix>", scoreboard.getPlayerTeam(player) == null ? "" : scoreboard.getPlayerTeam(player).getPrefix())
				.replace("<name>", player.getName());
		String actionMessage = Config.LATE_SCATTER_ACTION_BAR
				.replace("<prefix>", scoreboard.getPlayerTeam(player) == null ? "" : scoreboard.getPlayerTeam(player).getPrefix())
				.replace("<name>", player.getName());
		// BOTH sends the chat version to chat and the action-bar version to the bar; NONE sends
		// nothing.
		switch (Config.BROADCAST_TYPE) {
			case BOTH: {
				actionBar.sendActionBarToAllPlayers(actionMessage);
				Bukkit.broadcastMessage(message);
				break;
			}
			case CHAT: {
				Bukkit.broadcastMessage(message);
				break;
			}
			case ACTION_BAR: {
				actionBar.sendActionBarToAllPlayers(actionMessage);
				break;
			}
		}
	}
}
