package nl.galnenor.papercommands;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the latest version of a resource. The address, followed by the resource id, comes from the
 * system property papercommands.update-url, by default the resource site's update API.
 */
public class Updater {

	private JavaPlugin plugin;
	private int resourceId;
	private String latestVersion;

	public Updater(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the latest version differs from the running one. Errors go to the caller.
	 */
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("papercommands.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
			latestVersion = reader.readLine();
		}
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}

}
