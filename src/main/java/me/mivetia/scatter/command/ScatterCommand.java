/*
 * Handles /scatter <world> <radius> <mode> and rejects, in this order, a wrong argument count, a
 * missing permission, a scatter that is already running, an unknown world and a non-integer
 * radius, each with its configured message. The mode "solo" starts a timed FFAScatter, "team"
 * starts a timed TeamScatter, and any other word is treated as an online player's name for an
 * instant SoloScatter.
 */
package me.mivetia.scatter.command;

import me.mivetia.scatter.Config;
import me.mivetia.scatter.Scatter;
import me.mivetia.scatter.scattermode.FFAScatter;
import me.mivetia.scatter.scattermode.SoloScatter;
import me.mivetia.scatter.scattermode.TeamScatter;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ScatterCommand implements CommandExecutor {

	/**
	 * Scatter command
	 *<p>
	 *  - scatter world radius solo/team/player
	 *
	 */

	private final Scatter main = Scatter.instance;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length != 3) {
			sender.sendMessage(Config.COMMAND_ARGS);
			// Returning false also makes Bukkit show the command's usage text.
			return false;
		}
		if (!sender.hasPermission(Config.COMMAND_PERMISSION)) {
			sender.sendMessage(Config.COMMAND_NO_PERMISSION);
			return false;
		}
		if (main.isScattering()) {
			sender.sendMessage(Config.COMMAND_ALREADY_SCATTERING);
			return false;
		}
		World world = Bukkit.getWorld(args[0]);
		if (world == null) {
			// The <world> placeholder becomes the name that was typed.
			sender.sendMessage(Config.COMMAND_INVALID_WORLD.replace("<world>",args[0]));
			return false;
		}
		if (!isNumeric(args[1])) {
			sender.sendMessage(Config.COMMAND_NOT_NUMBER.replace("<num>",args[1]));
			return false;
		}
		// Negative input is accepted and flipped, so -300 becomes radius 300.
		int radius = Math.abs(Integer.parseInt(args[1]));
		if (args[2].equalsIgnoreCase("solo")) {
			// "solo" runs the timed scatter of all players with mindist 0, not SoloScatter.
			new FFAScatter(world, radius, 0);
			return true;
		}
		if (args[2].equalsIgnoreCase("team")) {
			new TeamScatter(world,radius);
			return true;
		}
		// The name check ignores case, so "steve" matches an online Steve.
		boolean playerExists = Bukkit.getOnlinePlayers().stream().anyMatch(player -> player.getName().equalsIgnoreCase(args[2]));
		if (!playerExists) {
			sender.sendMessage(Config.COMMAND_MUST_PROVIDE_MODE);
			return false;
		}
		new SoloScatter(Bukkit.getPlayer(args[2]),radius,world).scatter();
		return true;
	}

	/**
	 * True only when parseInt succeeds, so decimals and values beyond int range such as 3000000000
	 * are rejected.
	 */
	public boolean isNumeric(String string) {
		try {
			Integer.parseInt(string);
		} catch(NumberFormatException nfe) {
			return false;
		}
		return true;
	}
}
