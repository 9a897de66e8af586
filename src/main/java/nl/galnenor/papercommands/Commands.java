/*
 * Handles the /papercommands admin command: it reloads or lists the configured paper sections,
 * deletes a section from config.yml, or gives an online player paper named and lored from a
 * section. After the papercommands.admin check it picks the action by argument count: one for
 * reload or list, two for delete, four for give. The given paper carries the display name and
 * first lore line that Listeners matches on right click.
 */
package nl.galnenor.papercommands;

import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {
	
	/**
	 * Returns true on every branch a permitted sender can reach, so Bukkit never adds its own
	 * usage text; bad input gets the red usage line instead.
	 */
	public boolean onCommand(CommandSender cs, Command command, String s, String[] args) {
		if (cs.hasPermission("papercommands.admin")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					cs.sendMessage(ChatColor.GOLD + "Configuration file has been reloaded succesfully!");
					// reloadConfig rereads config.yml from disk, and Listeners reads the config on
					// each click, so edits apply without a restart.
					Maincore.getInstance().reloadConfig();
					return true;
				} else if (args[0].equalsIgnoreCase("list")) {
					cs.sendMessage(ChatColor.GOLD + "PaperCommands: " + Maincore.getInstance().getConfig().getConfigurationSection("papercommands.").getKeys(false));
					return true;
				} else {
					cs.sendMessage(ChatColor.RED + "/papercommands <reload/give/delete/list> [section] [player] [amount]!");
					return true;
				}
			} else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("delete")) {
					if (Maincore.getInstance().getConfig().getString("papercommands." + args[1]) != null) {
						cs.sendMessage(ChatColor.GOLD + "PaperCommand " + args[1] + " has been removed succesfully!");
						cs.sendMessage(ChatColor.RED + "Please note this command isn't fully supported, it may cause problems!");
						// Setting the path to null removes the whole section, and saveConfig
						// writes that to disk so the removal survives a reload.
						Maincore.getInstance().getConfig().set("papercommands." + args[1], null);
						Maincore.getInstance().saveConfig();
						return true;
					} else {
						cs.sendMessage(ChatColor.RED + "That PaperCommand section has not been found!");
						return true;
					}			
				} else {
					cs.sendMessage(ChatColor.RED + "/papercommands <reload/give/delete/list> [section] [player] [amount]!");
					return true;
				}
			} else if (args.length == 4 ) {
				if (args[0].equalsIgnoreCase("give")) {
					if (Maincore.getInstance().getConfig().get("papercommands." + args[1]) != null) {
						// Bukkit.getPlayer only finds online players, and the recipient is looked
						// up again for each later use below.
						if (Bukkit.getPlayer(args[2]) != null) {
							try {
								// For give vip Steve 3 this builds three paper; a non-numeric
								// amount makes parseInt throw NumberFormatException, which is
								// caught below.
								ItemStack item = new ItemStack(Material.PAPER, Integer.parseInt(args[3]));
								ItemMeta meta = item.getItemMeta();
								meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + args[1] + ".name")));
								meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + args[1] + ".lore"))));
								if (Maincore.getInstance().getConfig().getBoolean("glow-effect")) {
									// The true argument lifts the level restriction; the
									// enchantment gives the glint and HIDE_ENCHANTS keeps it off
									// the tooltip.
									meta.addEnchant(Enchantment.DURABILITY, 1, true);
									meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
								}
								item.setItemMeta(meta);
								Bukkit.getPlayer(args[2]).getInventory().addItem(item);
								Bukkit.getPlayer(args[2]).updateInventory();
								cs.sendMessage(ChatColor.GOLD + "You have given " + Bukkit.getPlayer(args[2]).getName() + " the PaperCommand: " + args[1]);
								Bukkit.getPlayer(args[2]).sendMessage(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("receive-papercommand")).replaceAll("%papercommand%", args[1].toLowerCase()));
								return true;
							} catch (NumberFormatException amountException) {
								cs.sendMessage(ChatColor.RED + "Invalid amount, make sure it's a number!");
								return true;
							}
						} else {
							cs.sendMessage(ChatColor.RED + "Couldn't find that player, make sure the player is online!");
							return true;
						}
					} else {
						cs.sendMessage(ChatColor.RED + "That PaperCommand section has not been found!");
						return true;
					}
				} else {
					cs.sendMessage(ChatColor.RED + "/papercommands <reload/give/delete/list> [section] [player] [amount]!");
					return true;
				}
			} else {
				cs.sendMessage(ChatColor.RED + "/papercommands <reload/give/delete/list> [name/section] [player] [amount]!");
				return true;
			}
		} else {
			cs.sendMessage(ChatColor.RED + "You don't have the permission to do this!");
		}
		// Only the no-permission branch reaches here; returning false makes Bukkit also show the
		// command's plugin.yml usage.
		return false;
	}

}
