/*
 * Turns a right click with a matching paper into the rewards of a config section: console
 * commands, a broadcast, chat and action bar messages, and an optional sound and particle. Each
 * click walks every section under papercommands, skips those whose permission the player lacks,
 * and compares the held paper's display name and first lore line with the section's
 * colour-translated name and lore. One per-player cooldown map, shared by all sections, blocks
 * reuse while a repeating task counts it down.
 */
package nl.galnenor.papercommands;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Listeners implements Listener {

	/**
	 * Maps a player to the seconds left on their cooldown; a present key means the player is
	 * cooling down, whichever section set it.
	 */
	public HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();
	
	@EventHandler
	public void activatePaperCommand(PlayerInteractEvent e) {
		Action action = e.getAction();
		// Only right clicks in the air or on a block continue; left clicks and physical actions
		// return here.
		if (action != Action.RIGHT_CLICK_AIR)
			if (action != Action.RIGHT_CLICK_BLOCK)
				return;
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (item.getType() != Material.PAPER)
			return;
		for (String section : Maincore.getInstance().getConfig().getConfigurationSection("papercommands").getKeys(false)) {
			if (!p.hasPermission(Maincore.getInstance().getConfig().getString("papercommands." + section + ".permission")))
				continue;
			if (item.hasItemMeta()) {
				ItemMeta meta = item.getItemMeta();
				if (Maincore.getInstance().getConfig().getString("papercommands." + section + ".name") != null) {	
					if (meta.hasDisplayName() && meta.getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".name")))) {
						if (Maincore.getInstance().getConfig().getString("papercommands." + section + ".lore") != null) {
							if (meta.hasLore() && meta.getLore().get(0).equals(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".lore")))) {
								// While the player is cooling down, the click is cancelled and the
								// section's cooldownmessage is sent with %time% set to the seconds
								// left.
								if (cooldown.get(p) != null) {				
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".cooldownmessage").replace("%time%", cooldown.get(p).toString())));
									e.setCancelled(true);
									continue;
								}
								if (Maincore.getInstance().getConfig().getBoolean("log-console"))
									Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + p.getName() + " has redeemed the papercommand: " + section + "!");
								// The cooldown is stored before the timer below starts; a missing
								// cooldown key reads as 0, which the timer clears on its first
								// run.
								cooldown.put(p, Maincore.getInstance().getConfig().getInt("papercommands." + section + ".cooldown"));
								for (String command : Maincore.getInstance().getConfig().getStringList("papercommands." + section + ".commands"))
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", p.getName()));
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".broadcast")).replaceAll("%player%", p.getName()).replaceAll("%papercommand%", section.toLowerCase()));
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".message")));
								Maincore.sendActionbar(p, ChatColor.translateAlternateColorCodes('&', Maincore.getInstance().getConfig().getString("papercommands." + section + ".actionbar")));
								if (Maincore.getInstance().getConfig().getString("papercommands." + section + ".sound") != null)
									Sounds.playSound(p, Maincore.getInstance().getConfig().getString("papercommands." + section + ".sound"));
								// The particle value must be the name of an Effect constant, since
								// Enum.valueOf throws IllegalArgumentException for any other name.
								if (Maincore.getInstance().getConfig().getString("papercommands." + section + ".particle") != null)
									p.spigot().playEffect(p.getLocation().add(0, 1, 0), Effect.valueOf(Maincore.getInstance().getConfig().getString("papercommands." + section + ".particle")), 0, 0, .3f, .3f, .3f, 0.1f, 50, 100);
								// Counts the cooldown down once per second and clears it at zero
								new BukkitRunnable(){
									@Override
									public void run() {
										// The task runs at once and then every 20 ticks: a
										// cooldown of 3 goes to 2, 1 and 0, and on the fourth run
										// the key is removed and the task stops.
										if (cooldown.get(p) != 0)
											cooldown.put(p, cooldown.get(p)-1);
										else {
											cooldown.remove(p);
											cancel();
										}
									}
								}.runTaskTimer(Maincore.getInstance(), 0l, 20l); 
								if (Maincore.getInstance().getConfig().getBoolean("papercommands." + section + ".remove")) {
									ItemStack remove = item.clone();
									// The clone is edited and put back in the hand, taking one
									// paper off the stack, or emptying the hand when it held the
									// last one.
									if (remove.getAmount() == 1) {
										remove.setType(Material.AIR);
									} else {
										remove.setAmount(remove.getAmount() - 1);
									}
									p.setItemInHand(remove);
									p.updateInventory();
								}
								// Cancelling stops the normal right-click use of the paper or the
								// clicked block.
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}
}
