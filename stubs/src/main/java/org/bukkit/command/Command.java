/* Stands in for Bukkit's org.bukkit.command.Command. */
package org.bukkit.command;

public class Command {
}
