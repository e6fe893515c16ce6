/* Stands in for Bukkit's org.bukkit.event.player.AsyncPlayerPreLoginEvent. */
package org.bukkit.event.player;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AsyncPlayerPreLoginEvent extends Event {

	private final String name;
	private final UUID uniqueId;
	private Result result = Result.ALLOWED;

	public AsyncPlayerPreLoginEvent(String name, UUID uniqueId) {
		this.name = name;
		this.uniqueId = uniqueId;
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return uniqueId; }

	public Result getLoginResult() { return result; }

	public void setLoginResult(Result result) { this.result = result; }

	/**
	 * New per call; Bukkit events share a static list via getHandlerList.
	 */
	@Override
	public HandlerList getHandlers() { return new HandlerList(); }

	public enum Result {
		ALLOWED, KICK_OTHER
	}
}
