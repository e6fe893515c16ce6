/* Stands in for Bukkit's org.bukkit.Material: the materials that Scatter and its worlds use. */
package org.bukkit;

public enum Material {
	AIR, GRASS, WATER, LAVA, CACTUS;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
