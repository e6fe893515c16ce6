/* Stands in for Bukkit's org.bukkit.scoreboard.ScoreboardManager. */
package org.bukkit.scoreboard;

public class ScoreboardManager {

	private final Scoreboard mainScoreboard = new Scoreboard();

	public Scoreboard getMainScoreboard() { return mainScoreboard; }
}
