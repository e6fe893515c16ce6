/*
 * Stores a player's UUID and the scatter location a mode assigned, which stays null until one is
 * set.
 */
package me.mivetia.scatter.player;

import java.util.UUID;

import org.bukkit.Location;

public class Profile {

	private UUID uuid;
	private Location scatter = null;

	public Profile(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUuid() {
		return uuid;
	}

	public Location getScatter() {
		return scatter;
	}

	public void setScatter(Location scatter) {
		this.scatter = scatter;
	}
}
