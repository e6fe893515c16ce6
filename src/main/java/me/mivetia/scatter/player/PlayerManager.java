/*
 * Holds one Profile per player UUID in a concurrent map, because the async pre-login handler
 * writes to it off the main thread.
 */
package me.mivetia.scatter.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerManager {

	private final Map<UUID, Profile> uhcPlayerMap;

	public PlayerManager() {
		this.uhcPlayerMap = new ConcurrentHashMap<>();
	}

	public Map<UUID, Profile> getUhcPlayerMap() {
		return uhcPlayerMap;
	}
}
