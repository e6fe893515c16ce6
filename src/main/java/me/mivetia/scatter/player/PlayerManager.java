package me.mivetia.scatter.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerManager {

	private final Map<UUID, Profile> uhcPlayerMap;

	public PlayerManager() {
		this.uhcPlayerMap = new HashMap<>();
	}

	public Map<UUID, Profile> getUhcPlayerMap() {
		return uhcPlayerMap;
	}
}
