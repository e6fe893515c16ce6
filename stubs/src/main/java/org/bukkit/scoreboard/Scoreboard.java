/* Stands in for Bukkit's org.bukkit.scoreboard.Scoreboard: its teams. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {

	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		// A duplicate name silently replaces the old team here, whereas Bukkit throws.
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) { return teams.get(name); }

	public Team getPlayerTeam(Player player) {
		for (Team team : teams.values()) {
			if (team.hasPlayer(player)) return team;
		}
		return null;
	}
}
