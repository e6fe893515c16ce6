/* Stands in for Bukkit's org.bukkit.World: one surface material below y=64, air above, but for blocks set since. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Material surface;
	private final Map<List<Integer>, Material> changed = new HashMap<>();

	public World(String name, Material surface) {
		this.name = name;
		this.surface = surface;
	}

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public Material getType(int x, int y, int z) { return changed.getOrDefault(Arrays.asList(x, y, z), y < 64 ? surface : Material.AIR); }

	public void setType(int x, int y, int z, Material type) { changed.put(Arrays.asList(x, y, z), type); }

	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y >= 0; y--) {
			if (getType(x, y, z) != Material.AIR) return y + 1;
		}
		return 0;
	}
}
