/* Stands in for Bukkit's org.bukkit.block.BlockFace. */
package org.bukkit.block;

public enum BlockFace {
	DOWN(-1);

	private final int modY;

	BlockFace(int modY) { this.modY = modY; }

	public int getModY() { return modY; }
}
