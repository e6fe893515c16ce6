/* Stands in for Bukkit's org.bukkit.Location. */
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Lacks Bukkit's equals, so only the same object counts as equal here.
 */
public class Location {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public String toString() { return world.getName() + " " + x + ", " + y + ", " + z; }
}
