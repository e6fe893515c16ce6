/* Stands in for Bukkit's org.bukkit.entity.Player: keeps what is set and sent, and prints what it sees. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private final List<String> actionBars = new ArrayList<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private float saturation = 5, fallDistance, exp;
	private int foodLevel = 20, fireTicks, totalExperience, level;
	private boolean allowFlight, flying, canPickupItems = true, op;
	private ItemStack itemOnCursor;
	private Vector velocity;

	public Player(String name) {
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return uniqueId; }

	public void setOp(boolean op) { this.op = op; }

	/**
	 * Grants any permission to ops and none to others, where Bukkit checks each permission and its
	 * defaults.
	 */
	public boolean hasPermission(String permission) { return op; }

	public void sendMessage(String message) {
		messages.add(message);
		Server.print("[to " + name + "] " + message);
	}

	public List<String> getMessages() { return messages; }

	public List<String> getActionBars() { return actionBars; }

	public Spigot spigot() { return new Spigot(); }

	public class Spigot {
		/**
		 * Records every message as an action bar whatever its type, unlike Spigot.
		 */
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			String text = BaseComponent.toPlainText(components);
			actionBars.add(text);
			Server.print("[action bar of " + name + "] " + text);
		}
	}

	public void teleport(Location location) {
		this.location = location;
		Server.print(name + " teleported to " + location);
	}

	/**
	 * Null before the first teleport and the same object every call, where Bukkit returns a new
	 * copy.
	 */
	public Location getLocation() { return location; }

	public PlayerInventory getInventory() { return inventory; }

	public Scoreboard getScoreboard() { return Bukkit.getScoreboardManager().getMainScoreboard(); }

	public void showPlayer(Player player) { }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public double getHealth() { return health; }

	/**
	 * No range check, where Bukkit throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }

	public double getMaxHealth() { return 20; }

	public float getSaturation() { return saturation; }

	public void setSaturation(float saturation) { this.saturation = saturation; }

	public int getFoodLevel() { return foodLevel; }

	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

	public float getFallDistance() { return fallDistance; }

	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

	public int getFireTicks() { return fireTicks; }

	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

	public int getTotalExperience() { return totalExperience; }

	public void setTotalExperience(int totalExperience) { this.totalExperience = totalExperience; }

	public int getLevel() { return level; }

	public void setLevel(int level) { this.level = level; }

	public float getExp() { return exp; }

	public void setExp(float exp) { this.exp = exp; }

	public boolean getAllowFlight() { return allowFlight; }

	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }

	public boolean isFlying() { return flying; }

	/**
	 * Accepts true without allowed flight, where Bukkit throws.
	 */
	public void setFlying(boolean flying) { this.flying = flying; }

	public boolean getCanPickupItems() { return canPickupItems; }

	public void setCanPickupItems(boolean canPickupItems) { this.canPickupItems = canPickupItems; }

	public ItemStack getItemOnCursor() { return itemOnCursor; }

	public void setItemOnCursor(ItemStack itemOnCursor) { this.itemOnCursor = itemOnCursor; }

	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
