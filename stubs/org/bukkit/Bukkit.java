// Bukkit API stand-in: static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;
	public static Server getServer() { return server; }
	/**
	 * Exact name only, any case; Bukkit also matches a name prefix.
	 */
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static CommandSender getConsoleSender() { return server.console; }
	public static void dispatchCommand(CommandSender sender, String line) { server.dispatchCommand(sender, line); }
	public static void broadcastMessage(String msg) { server.broadcastMessage(msg); }
}
