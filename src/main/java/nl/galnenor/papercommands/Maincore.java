/*
 * Plugin entry point that stores itself in a static field for the other classes, writes the
 * default config if none exists, and registers the command executor and the click listener. Before
 * that it sets static fields on Actionbar from the server's package name, and when check-updates
 * is on it asks an Updater whether a newer release exists.
 */
package nl.galnenor.papercommands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Maincore extends JavaPlugin {
	
	public static Maincore instance;
	/**
	 * Returns null until onEnable has stored the instance.
	 */
	public static Maincore getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		setupActionbar();
		instance = this;
		saveDefaultConfig();
		// Commands and Listeners call getInstance only when they run, which is after instance is
		// set above.
		getServer().getPluginCommand("papercommands").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "--------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Thank you for using PaperCommands by Examplar!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "PaperCommands has been enabled succesfully! ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "--------------------------------------------");
		if (getConfig().getBoolean("check-updates")) {
			Updater updater = new Updater(this, 52281);
			// Any exception from the update check is caught and printed, so onEnable still
			// finishes normally.
			try {
				if (updater.checkForUpdates()) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "An update was found (" + updater.getLatestVersion() + ")! Download Update: " + updater.getResourceURL());
				} else {
					Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "You are running the latest version: " + getDescription().getVersion() + "!");
				}
			} catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Could not check for updates! Error (stacktrace):");
				e.printStackTrace();
			}
		}
	}
	
	public void setupActionbar() {
		Actionbar.plugin = this;
		Actionbar.nmsver = Bukkit.getServer().getClass().getPackage().getName();
		// Keeps the text after the last dot, so a package org.bukkit.craftbukkit.v1_12_R1 gives
		// v1_12_R1.
		Actionbar.nmsver = Actionbar.nmsver.substring(Actionbar.nmsver.lastIndexOf(".") + 1);
		// Server versions 1.7 through 1.12 set useOldMethods; any other version leaves it at its
		// current value.
		if (Actionbar.nmsver.startsWith("v1_8_") || Actionbar.nmsver.startsWith("v1_9_") || Actionbar.nmsver.startsWith("v1_10_") || Actionbar.nmsver.startsWith("v1_11_") || Actionbar.nmsver.startsWith("v1_12_")|| Actionbar.nmsver.startsWith("v1_7_"))
			Actionbar.useOldMethods = true;
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "--------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Thank you for using PaperCommands by Examplar!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "PaperCommands has been disabled succesfully!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "--------------------------------------------");
	}
	
	/**
	 * Delegates to Actionbar so Listeners can send action bar text through this class.
	 */
	public static void sendActionbar(Player p, String msg) {
		Actionbar.sendActionBar(p, msg);
	}

}
