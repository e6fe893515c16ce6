/*
 * Loads message, permission and timing settings from the plugin config once, in a static
 * initializer, into final constants that the command and scatter modes read. The initializer runs
 * the first time any Config field is accessed and reads Scatter.instance's configuration, so it
 * depends on onEnable having set that instance and saved the default config. List-valued keys are
 * joined with newlines into one multi-line chat string, and each text value passes through color.
 * Because the fields are final, later edits to the file are not seen while the class stays loaded.
 */
package me.mivetia.scatter;

import java.util.Objects;

import me.mivetia.scatter.enums.BroadcastType;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;

@SuppressWarnings("ConstantConditions")
public class Config {

	public static final int TICKS;
	public static final BroadcastType BROADCAST_TYPE;
	public static final String SCATTER_STARTING_MESSAGE;
	public static final String SCATTER_STARTING_ACTION_BAR;

	public static final String BROADCAST_MESSAGE;

	public static final String SCATTER_END_MESSAGE;
	public static final String SCATTER_END_MESSAGE_ACTION_BAR;

	public static final String LATE_SCATTER;
	public static final String LATE_SCATTER_ACTION_BAR;

	public static final String COMMAND_PERMISSION;
	public static final String COMMAND_NO_PERMISSION;

	public static final String COMMAND_ARGS;
	public static final String COMMAND_ALREADY_SCATTERING;
	public static final String COMMAND_INVALID_WORLD;
	public static final String COMMAND_NOT_NUMBER;
	public static final String COMMAND_MUST_PROVIDE_MODE;

	static {
		Configuration f = Scatter.instance.getConfig();
		// Timer period in ticks between single-player scatter steps in FFAScatter and TeamScatter.
		TICKS = f.getInt("scatter-ticks");
		// A missing key throws NullPointerException and an unknown name throws
		// IllegalArgumentException; case and surrounding spaces are ignored, so " chat " resolves
		// to CHAT.
		BROADCAST_TYPE = BroadcastType.valueOf(Objects.requireNonNull(f.getString("broadcast-type")).toUpperCase().trim());

		BROADCAST_MESSAGE = color(f.getString("broadcast-message"));

		SCATTER_STARTING_MESSAGE = color(String.join("\n", f.getStringList("scatter-start-message")));
		SCATTER_STARTING_ACTION_BAR = color(f.getString("scatter-start-action-bar"));

		SCATTER_END_MESSAGE = color(String.join("\n", f.getStringList("scatter-concluded-message")));
		SCATTER_END_MESSAGE_ACTION_BAR = color(f.getString("scatter-concluded-action-bar"));

		LATE_SCATTER = color(String.join("\n", f.getString("scatter-late")));
		LATE_SCATTER_ACTION_BAR = color(f.getString("scatter-late-action-bar"));

		COMMAND_PERMISSION = color(f.getString("scatter-command.permission"));
		COMMAND_NO_PERMISSION = color(String.join("\n", f.getStringList("scatter-command.no-permission")));

		COMMAND_ARGS = color(String.join("\n", f.getStringList("scatter-command.arguments")));
		COMMAND_ALREADY_SCATTERING = color(String.join("\n", f.getStringList("scatter-command.already-scattering")));
		COMMAND_INVALID_WORLD = color(String.join("\n", f.getStringList("scatter-command.invalid-world")));
		COMMAND_NOT_NUMBER = color(String.join("\n", f.getStringList("scatter-command.not-number")));
		COMMAND_MUST_PROVIDE_MODE = color(String.join("\n", f.getStringList("scatter-command.no-mode")));
	}

	/**
	 * Replaces '&' colour codes such as &a with the section-sign form that Bukkit chat renders.
	 */
	private static String color(String toColor) {
		return ChatColor.translateAlternateColorCodes('&', toColor);
	}
}
