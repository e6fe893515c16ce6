/* The stand-in server's start: loads the plugin jar, lets the players join, ticks 20 times a second and runs console commands from standard input. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInServer {

	/** Arguments: the plugin jar, then the players, each NAME or NAME:TEAM. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.createWorld("world", Material.GRASS);
		server.createWorld("ocean", Material.WATER);
		server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
		Scoreboard scoreboard = server.getScoreboardManager().getMainScoreboard();
		for (String nameAndTeam : Arrays.copyOfRange(args, 1, args.length)) {
			String[] parts = nameAndTeam.split(":");
			Player player = server.join(parts[0]);
			if (parts.length < 2 || player == null) continue;
			Team team = scoreboard.getTeam(parts[1]);
			if (team == null) {
				team = scoreboard.registerNewTeam(parts[1]);
				team.setPrefix("[" + parts[1] + "]");
			}
			team.addPlayer(player);
		}
		ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
		mainThread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String commandLine = line;
			mainThread.submit(() -> server.dispatchCommand(server.getConsoleSender(), commandLine)).get();
		}
		while (mainThread.submit(server::hasTasks).get()) Thread.sleep(50);
		mainThread.shutdown();
	}
}
