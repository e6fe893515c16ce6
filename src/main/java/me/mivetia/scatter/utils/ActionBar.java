/*
 * Sends one text, its legacy § colour codes parsed into components, to the action bar of each
 * online player.
 */
package me.mivetia.scatter.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;

public class ActionBar {

	public void sendActionBarToAllPlayers(String message) {
		Bukkit.getOnlinePlayers().forEach(player -> player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message)));
	}
}
