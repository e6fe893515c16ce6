/* Stands in for Bukkit's org.bukkit.potion.PotionEffectType. */
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED
}
