// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean hasLore() { return lore != null; }
	public List<String> getLore() { return lore; }
	public void setLore(List<String> lore) { this.lore = lore; }
	/**
	 * Stores any level, ignoring the restriction flag, and returns true only for a new
	 * enchantment; Bukkit also counts a level change.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return enchants.put(ench, level) == null; }
	public boolean hasEnchant(Enchantment ench) { return enchants.containsKey(ench); }
	public void addItemFlags(ItemFlag... itemFlags) { for (ItemFlag flag : itemFlags) flags.add(flag); }
	public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
	public ItemMeta clone() { ItemMeta copy = new ItemMeta(); copy.displayName = displayName; copy.lore = lore; copy.enchants.putAll(enchants); copy.flags.addAll(flags); return copy; }
}
