package nl.galnenor.papercommands;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sends action bar text. Maincore.setupActionbar fills the fields when the plugin is enabled.
 */
public class Actionbar {

	public static JavaPlugin plugin;
	public static String nmsver;
	/**
	 * Set on 1.7 to 1.12 servers, which get the text in chat instead.
	 */
	public static boolean useOldMethods = false;

	public static void sendActionBar(Player p, String msg) {
		if (useOldMethods)
			p.sendMessage(msg);
		else
			p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
	}

}
