/*
 * A data-less event; both accessors return one shared static handler list, as Bukkit's event
 * system requires.
 */
package me.mivetia.scatter.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ScatterFinishedEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
