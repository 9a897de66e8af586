package nl.galnenor.papercommands;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays a configured sound, given by its org.bukkit.Sound name, to a player.
 */
public class Sounds {

	public static void playSound(Player p, String sound) {
		p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);
	}

}
