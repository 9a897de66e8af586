// Bukkit API stand-in: a player; prints what reaches it under its name.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, Set<String> permissions) { super(name, permissions); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItem(0); }
	public void setItemInHand(ItemStack item) { inventory.setItem(0, item); }
	public void updateInventory() {}
	/**
	 * Always a fresh origin point, where Bukkit gives the player's position.
	 */
	public Location getLocation() { return new Location(); }
	/**
	 * Only prints the sound's name; location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { print("(sound) " + sound); }
	public Spigot spigot() { return new Spigot(); }

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) { print("(" + type + ") " + TextComponent.toLegacyText(components)); }
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) { print("(particle) " + effect + " x" + particleCount); }
	}
}
