/* Stands in for Bukkit's org.bukkit.entity.LivingEntity: its potion effects. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity {

	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
}
