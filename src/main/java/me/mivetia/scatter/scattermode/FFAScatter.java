/*
 * Timed scatter of every non-spectator. The constructor sets the plugin's scattering flag, counts
 * the players, gets a minimum distance from MindistModule and stores a pre-picked location in each
 * player's Profile. It then queues the players, announces the start and schedules itself. Each run
 * teleports one queued player, resets their state and announces them. The run after the queue
 * empties sends the end messages, clears the flag, fires ScatterFinishedEvent and cancels the
 * task.
 */
package me.mivetia.scatter.scattermode;

import java.util.ArrayList;
import java.util.List;

import me.mivetia.scatter.Config;
import me.mivetia.scatter.Scatter;
import me.mivetia.scatter.events.ScatterFinishedEvent;
import me.mivetia.scatter.player.Profile;
import me.mivetia.scatter.scattermode.modules.MindistModule;
import me.mivetia.scatter.utils.ActionBar;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class FFAScatter extends BukkitRunnable {

	private final int radius;
	private final int amountToScatter;
	private int scatteredAmount;
	private double mindist = 0;
	private final World world;
	private final List<Player> toScatter = new ArrayList<>();
	private final ActionBar actionBar = new ActionBar();

	public FFAScatter(World world, int radius, int mindist) {
		Scatter.instance.setScattering(true);
		this.radius = radius;
		this.scatteredAmount = 0;
		this.world = world;
		// Fixed at construction; it fills the <scattered> total in every announcement.
		this.amountToScatter = (int) Bukkit.getOnlinePlayers().stream().filter(player -> player.getGameMode() != GameMode.SPECTATOR).count();
		this.mindist = new MindistModule(mindist, radius, amountToScatter).get();
		Bukkit.getOnlinePlayers().stream().filter(player -> player.getGameMode() != GameMode.SPECTATOR).forEach(player -> {
			// Assumes a Profile exists, which Scatter creates on enable and on allowed pre-login.
			Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(player.getUniqueId());
			profile.setScatter(Scatter.getLocation(this.world, this.radius, this.mindist));
			toScatter.add(player);
		});
		Bukkit.broadcastMessage(Config.SCATTER_STARTING_MESSAGE.replace("<amount>", amountToScatter + ""));
		actionBar.sendActionBarToAllPlayers(Config.SCATTER_STARTING_ACTION_BAR.replace("<amount>", amountToScatter + ""));
		// No initial delay, then one player per Config.TICKS period; with TICKS 20, ten players
		// take about ten seconds.
		this.runTaskTimer(Scatter.instance, 0, Config.TICKS);
	}

	public void run() {
		// The finish step happens one period after the last teleport, not together with it.
		if (toScatter.isEmpty()) {
			// A blank end message suppresses both the chat and the action-bar end notices, but the
			// flag is still cleared.
			if (!Config.SCATTER_END_MESSAGE.trim().equalsIgnoreCase("")) {
				Bukkit.broadcastMessage(Config.SCATTER_END_MESSAGE);
				actionBar.sendActionBarToAllPlayers(Config.SCATTER_END_MESSAGE_ACTION_BAR);
			}
			Scatter.instance.setScattering(false);
			Bukkit.getPluginManager().callEvent(new ScatterFinishedEvent());
			cancel();
			return;
		}
		scatteredAmount++;
		// Removing from the front keeps the order in which locations were assigned.
		Player toScatter = this.toScatter.remove(0);
		if (toScatter == null) return;
		Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(toScatter.getUniqueId());
		// The pre-picked location is used when present; otherwise a new one is sampled now.
		if (profile.getScatter() != null) {
			toScatter.teleport(profile.getScatter());
		} else {
			toScatter.teleport(Scatter.getLocation(world, radius, mindist));
		}
		toScatter.setGameMode(GameMode.SURVIVAL);
		toScatter.getInventory().clear();
		toScatter.getInventory().setArmorContents(null);
		toScatter.setHealth(toScatter.getMaxHealth());
		toScatter.setSaturation(20f);
		toScatter.setFallDistance(0);
		toScatter.setFoodLevel(20);
		toScatter.setFireTicks(0);
		toScatter.setTotalExperience(0);
		toScatter.setLevel(0);
		toScatter.setExp(0);
		toScatter.setExp(0);
		toScatter.setLevel(0);
		toScatter.setAllowFlight(false);
		toScatter.setFlying(false);
		toScatter.setCanPickupItems(true);
		toScatter.setItemOnCursor(null);
		toScatter.getActivePotionEffects().stream().map(PotionEffect::getType).forEach(toScatter::removePotionEffect);
		Bukkit.getOnlinePlayers().forEach(all -> all.showPlayer(toScatter));
		// Fills the <count> and <scattered> placeholders: the third of ten players reads 3 and 10.
		// <prefix> is always emptied in this mode.
		String message = Config.BROADCAST_MESSAGE
				.replace("<count>", scatteredAmount + "")
				.replace("<scattered>", amountToScatter + "")
				.replace("<prefix>", "")
				.replace("<name>",toScatter.getName());
		switch (Config.BROADCAST_TYPE) {
			case BOTH: {
				actionBar.sendActionBarToAllPlayers(message);
				Bukkit.broadcastMessage(message);
				break;
			}
			case CHAT: {
				Bukkit.broadcastMessage(message);
				break;
			}
			case ACTION_BAR: {
				actionBar.sendActionBarToAllPlayers(message);
				break;
			}
		}
	}
}
