/*
 * Timed scatter that keeps teammates together. The constructor groups non-spectators by team name,
 * read from each player's own scoreboard, and leaves teamless players in a separate list. It
 * samples one location per team, shared by every member, and one per teamless player, storing each
 * in the player's Profile and queueing teams first, then solos. From there it runs like
 * FFAScatter: one teleport and announcement per Config.TICKS period, then end messages, a cleared
 * scattering flag, a ScatterFinishedEvent and cancellation once the queue is empty. Unlike
 * FFAScatter, it zeroes velocity and fills <prefix> with the team prefix.
 */
package me.mivetia.scatter.scattermode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import me.mivetia.scatter.Config;
import me.mivetia.scatter.Scatter;
import me.mivetia.scatter.events.ScatterFinishedEvent;
import me.mivetia.scatter.player.Profile;
import me.mivetia.scatter.utils.ActionBar;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class TeamScatter extends BukkitRunnable {

	private final int radius;
	private final int amountToScatter;
	private int scatteredAmount;
	private final World world;
	private final List<Player> toScatter = new ArrayList<>();
	private final ActionBar actionBar = new ActionBar();

	public TeamScatter(World world, int radius) {
		Scatter.instance.setScattering(true);
		this.world = world;
		this.scatteredAmount = 0;
		this.radius = radius;
		// Starts as every non-spectator; team members are removed below, leaving only teamless
		// players.
		List<Player> players = Bukkit.getOnlinePlayers().stream().filter(player -> player.getGameMode() != GameMode.SPECTATOR).collect(Collectors.toList());
		// Keyed by team name; HashMap iteration order decides which team is queued first.
		HashMap<String,List<Player>> teams = new HashMap<>();
		Bukkit.getOnlinePlayers().stream().filter(player -> player.getGameMode() != GameMode.SPECTATOR).forEach(player -> {
			Scoreboard scoreboard = player.getScoreboard();
			Team team = scoreboard.getPlayerTeam(player);
			if (team != null) {
				// Creates the team's list the first time one of its members is seen.
				List<Player> playerList = teams.computeIfAbsent(team.getName(), k -> new ArrayList<>());
				playerList.add(player);
				players.remove(player);
			}
		});
		teams.forEach((key, value) -> {
			// Sampled once per team, so a team of three makes one getLocation call and all three
			// profiles share that Location.
			Location scatterLocation = Scatter.getLocation(world, this.radius, 0);
			value.forEach(teamPlayer -> {
				Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(teamPlayer.getUniqueId());
				profile.setScatter(scatterLocation);
				toScatter.add(teamPlayer);
			});
		});
		// Each teamless player gets a separate location.
		players.forEach(player -> {
			Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(player.getUniqueId());
			profile.setScatter(Scatter.getLocation(world, this.radius, 0));
			toScatter.add(player);
		});
		// Taken after both groups are queued, so it equals the number of non-spectators.
		this.amountToScatter = toScatter.size();
		Bukkit.broadcastMessage(Config.SCATTER_STARTING_MESSAGE.replace("<amount>", amountToScatter + ""));
		actionBar.sendActionBarToAllPlayers(Config.SCATTER_STARTING_ACTION_BAR.replace("<amount>", amountToScatter + ""));
		this.runTaskTimer(Scatter.instance,0,Config.TICKS);
	}

	public void run() {
		// Runs one period after the last teleport; a blank end message suppresses both end
		// notices, but the flag is still cleared.
		if (toScatter.isEmpty()) {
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
		// Front removal keeps each team's members consecutive, since they were queued together.
		Player toScatter = this.toScatter.remove(0);
		if (toScatter == null) return;
		// Read before teleporting so the team prefix for the announcement comes from the player's
		// own scoreboard.
		Scoreboard scoreboard = toScatter.getScoreboard();
		Profile profile = Scatter.instance.getPlayerManager().getUhcPlayerMap().get(toScatter.getUniqueId());
		toScatter.setVelocity(new Vector(0, 0, 0));
		// The stored shared location is used when present; otherwise a fresh one is sampled for
		// this player alone.
		if (profile.getScatter() != null) {
			toScatter.teleport(profile.getScatter());
		} else {
			toScatter.teleport(Scatter.getLocation(world, radius, 0));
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
		// <count> is this player's position in the queue and <scattered> the total, e.g. 4 of 12;
		// <prefix> is empty for players without a team.
		String message = Config.BROADCAST_MESSAGE
				.replace("<count>", scatteredAmount + "")
				.replace("<scattered>", amountToScatter + "")
				.replace("<prefix>", scoreboard.getPlayerTeam(toScatter) == null ? "" : scoreboard.getPlayerTeam(toScatter).getPrefix())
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
