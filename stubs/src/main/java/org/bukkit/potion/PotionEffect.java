/* Stands in for Bukkit's org.bukkit.potion.PotionEffect. */
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	/**
	 * Takes no duration or amplifier, unlike Bukkit.
	 */
	public PotionEffect(PotionEffectType type) { this.type = type; }

	public PotionEffectType getType() { return type; }
}
