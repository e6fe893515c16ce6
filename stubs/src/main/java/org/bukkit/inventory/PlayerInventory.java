/* Stands in for Bukkit's org.bukkit.inventory.PlayerInventory: the items carried and the armour worn. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

	private final List<ItemStack> contents = new ArrayList<>();
	private ItemStack[] armorContents = new ItemStack[4];

	public void addItem(ItemStack item) { contents.add(item); }

	/**
	 * Sized to items added, where Bukkit returns every slot, nulls included.
	 */
	public ItemStack[] getContents() { return contents.toArray(new ItemStack[0]); }

	public void clear() { contents.clear(); }

	public ItemStack[] getArmorContents() { return armorContents; }

	public void setArmorContents(ItemStack[] items) { armorContents = items == null ? new ItemStack[4] : items; }
}
