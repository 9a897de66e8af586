// Bukkit API stand-in: slot 0 is the hand, AIR is empty.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	public PlayerInventory() { Arrays.fill(slots, new ItemStack(Material.AIR, 0)); }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }
	/**
	 * No stacking and no leftovers returned; Bukkit merges similar stacks first.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < slots.length; i++)
				if (slots[i].getType() == Material.AIR) {
					slots[i] = item;
					break;
				}
	}
}
