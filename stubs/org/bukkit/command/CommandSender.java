// Bukkit API stand-in: console (every permission) or player; prints what it gets.
package org.bukkit.command;

import java.util.Set;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
	private final String name;
	private final Set<String> permissions;
	public CommandSender(String name, Set<String> permissions) { this.name = name; this.permissions = permissions; }
	public String getName() { return name; }
	public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
	public void sendMessage(String msg) { print(msg); }
	/**
	 * Messages go to standard output with colours stripped, not to a client.
	 */
	protected void print(String msg) { System.out.println((permissions == null ? "" : "[" + name + "] ") + ChatColor.stripColor(msg)); }
}
