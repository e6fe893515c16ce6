/* Stands in for Bukkit's org.bukkit.event.HandlerList; the stand-in's PluginManager keeps the handlers itself. */
package org.bukkit.event;

public class HandlerList {
}
