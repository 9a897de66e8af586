// Stand-in Minecraft server: loads the plug-in named by plugin.yml, runs console lines and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	public final CommandSender console = new CommandSender("CONSOLE", null);
	private final Map<String, Player> players = new HashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long currentTick;
	public final JavaPlugin plugin;
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server(File root) throws Exception {
		// Each new Server overwrites the static one, whereas Bukkit refuses to set its server
		// twice.
		Bukkit.server = this;
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		for (String name : yml.getConfigurationSection("commands").getKeys(false))
			commands.put(name, new Command(yml.getString("commands." + name + ".usage")));
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
		plugin.init(description, new File(root, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public Command getPluginCommand(String name) { return commands.get(name); }
	public PluginManager getPluginManager() { return pluginManager; }
	/**
	 * Only an exact name matches here, in any case; Bukkit's getPlayer also matches a name prefix.
	 */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public Player join(String name, String... permissions) {
		Player p = new Player(name, new HashSet<>(Arrays.asList(permissions)));
		players.put(name.toLowerCase(), p);
		return p;
	}

	public void broadcastMessage(String msg) {
		console.sendMessage(msg);
		for (Player p : players.values())
			p.sendMessage(msg);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command: " + line);
		else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
	}

	public PlayerInteractEvent click(Player p, Action action) {
		PlayerInteractEvent e = new PlayerInteractEvent(p, action);
		pluginManager.callEvent(e);
		return e;
	}

	/**
	 * Time moves only when this is called, so timer tasks run only then; a real server advances on
	 * its own at 20 ticks a second.
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitRunnable task : new ArrayList<>(tasks))
				task.tick(currentTick);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		long start = System.currentTimeMillis();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			try {
				server.tick((System.currentTimeMillis() - start) / 50 - server.currentTick);
				String[] w = line.split(" ");
				if (w[0].equals("join"))
					server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
				else if (w[0].equals("click"))
					server.click(server.getPlayer(w[1]), Action.RIGHT_CLICK_AIR);
				else if (w[0].equals("as"))
					server.dispatchCommand(server.getPlayer(w[1]), line.substring(4 + w[1].length()));
				else if (!line.isEmpty())
					server.dispatchCommand(server.console, line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		server.plugin.onDisable();
	}
}
