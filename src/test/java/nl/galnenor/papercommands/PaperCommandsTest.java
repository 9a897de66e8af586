/*
 * Drives the plugin end to end on the Server from the stubs folder. start() sends System.out into
 * a buffer and builds a server in a fresh temporary folder, which enables the plugin; each test
 * then sends console lines or clicks and compares the printed text. latest() writes a version into
 * a file and points papercommands.update-url at it, and Updater appends resource id 52281 to that
 * address, so it reads that file. Every new Server replaces the static one that the plugin's
 * Bukkit calls reach.
 */
package nl.galnenor.papercommands;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PaperCommandsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Holds all output since start(). run and click reset it first, while tests that read it
	 * directly also see the enable and update messages.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;
	private Player steve;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// Must come before new Server, since enabling runs the update check that reads this file.
		latest("1.0");
		server = new Server(dir.getRoot());
		config = dir.getRoot().toPath().resolve("plugins/PaperCommands/config.yml");
		// Steve gets only this permission. Alex, who joins without it, redeems nothing, and Steve
		// cannot run list.
		steve = server.join("Steve", "papercommands.example");
	}

	private void latest(String version) throws Exception {
		// The prefix set below plus resource id 52281 gives exactly the address Updater builds.
		Files.write(new File(dir.getRoot(), "latest-52281").toPath(), version.getBytes());
		System.setProperty("papercommands.update-url", new File(dir.getRoot(), "latest-").toURI().toString());
	}

	private String run(Player p, String line) {
		out.reset();
		// Null means the console, whose lines print without the "[Name] " prefix that players get.
		server.dispatchCommand(p == null ? server.console : p, line);
		return out.toString();
	}

	private String click(Action action, boolean cancelled) {
		out.reset();
		// The expected flag says whether the plugin cancelled the click: redeems and cooldown
		// refusals do, ignored clicks don't.
		assertEquals(cancelled, server.click(steve, action).isCancelled());
		return out.toString();
	}

	@Test
	public void startKeepsEditedConfigAndStops() throws Exception {
		assertTrue(out.toString().contains("PaperCommands has been enabled succesfully!"));
		assertTrue(new String(Files.readAllBytes(config)).contains("receive-papercommand:"));
		// A second server on the same folder must keep this content, since saveDefaultConfig
		// copies only when no file exists.
		Files.write(config, "x: 1\n".getBytes());
		server = new Server(dir.getRoot());
		assertEquals("x: 1\n", new String(Files.readAllBytes(config)));
		server.plugin.onDisable();
		assertTrue(out.toString().contains("PaperCommands has been disabled succesfully!"));
	}

	@Test
	public void updateCheck() throws Exception {
		// Holds only if plugin.yml's version is 1.0, because checkForUpdates reports an update on
		// any difference.
		assertTrue(out.toString().contains("You are running the latest version: 1.0!"));
		latest("2.0");
		new Server(dir.getRoot());
		assertTrue(out.toString().contains("An update was found (2.0)! Download Update: https://www.spigotmc.org/resources/52281"));
		// A relative file address that points to nothing, so reading fails and the plugin must
		// report it rather than fail to enable.
		System.setProperty("papercommands.update-url", "file:missing-");
		new Server(dir.getRoot());
		assertTrue(out.toString().contains("Could not check for updates!"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		Files.write(config, "papercommands:\n  extra: {}\n".getBytes());
		// Still shows example because getConfig keeps the loaded copy until reloadConfig runs.
		assertEquals("PaperCommands: [example]\n", run(null, "papercommands list"));
		run(null, "papercommands reload");
		assertEquals("PaperCommands: [extra]\n", run(null, "papercommands list"));
	}

	@Test
	public void deleteRemovesSectionFromDisk() throws Exception {
		assertTrue(run(null, "papercommands delete example").startsWith("PaperCommand example has been removed succesfully!"));
		// Reloading rereads the file, so the second delete proves the removal was saved to disk.
		run(null, "papercommands reload");
		assertEquals("That PaperCommand section has not been found!\n", run(null, "papercommands delete example"));
	}

	@Test
	public void giveAddsGlowingPapers() {
		// "steve" finds Steve because the server keys players by lower-case name.
		assertEquals("You have given Steve the PaperCommand: example\n[Steve] You have received the PaperCommand: example!\n", run(null, "papercommands give example steve 3"));
		ItemMeta meta = steve.getItemInHand().getItemMeta();
		assertEquals(Arrays.asList(3, "\u00a76Example", "[\u00a77Right-click to redeem]"), Arrays.asList(steve.getItemInHand().getAmount(), meta.getDisplayName(), "" + meta.getLore()));
		assertTrue(meta.hasEnchant(Enchantment.DURABILITY) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
	}

	@Test
	public void commandErrors() {
		String usage = "/papercommands <reload/give/delete/list> [section] [player] [amount]!\n";
		assertEquals("That PaperCommand section has not been found!\n", run(null, "papercommands give nope steve 1"));
		assertEquals("Couldn't find that player, make sure the player is online!\n", run(null, "papercommands give example alex 1"));
		assertEquals("Invalid amount, make sure it's a number!\n", run(null, "papercommands give example steve x"));
		assertEquals(usage, run(null, "papercommands take"));
		assertEquals(usage.replace("[section]", "[name/section]"), run(null, "papercommands give example steve"));
		assertEquals("[Steve] You don't have the permission to do this!\n[Steve] /papercommands <reload/give/delete/list>\n", run(steve, "papercommands list"));
	}

	@Test
	public void redeemRunsEveryEffect() {
		run(null, "papercommands give example Steve 2");
		// The unknown give line shows the plugin dispatched that command from the console; the
		// broadcast prints once to the console, then to Steve.
		assertEquals("Steve has redeemed the papercommand: example!\nUnknown command: give Steve diamond 1\n"
				+ "Steve has redeemed the PaperCommand example!\n[Steve] Steve has redeemed the PaperCommand example!\n"
				+ "[Steve] You have redeemed the example PaperCommand!\n[Steve] (ACTION_BAR) Example redeemed!\n"
				+ "[Steve] (sound) ENTITY_PLAYER_LEVELUP\n[Steve] (particle) HAPPY_VILLAGER x50\n", click(Action.RIGHT_CLICK_BLOCK, true));
		assertEquals(1, steve.getItemInHand().getAmount());
	}

	@Test
	public void cooldownBlocksThenClears() {
		run(null, "papercommands give example Steve 2");
		click(Action.RIGHT_CLICK_AIR, true);
		// 21 ticks is just over a second at 20 ticks a second. The 80 ticks after that let the
		// cooldown lapse before the third click.
		server.tick(21);
		assertEquals("[Steve] Wait 3 seconds!\n", click(Action.RIGHT_CLICK_AIR, true));
		server.tick(80);
		assertTrue(click(Action.RIGHT_CLICK_AIR, true).contains("[Steve] You have redeemed"));
		// With its last paper used, the hand holds AIR.
		assertEquals(Material.AIR, steve.getItemInHand().getType());
	}

	@Test
	public void clicksThatRedeemNothing() {
		assertEquals("", click(Action.RIGHT_CLICK_AIR, false));
		run(null, "papercommands give example Steve 1");
		assertEquals("", click(Action.LEFT_CLICK_AIR, false));
		ItemMeta meta = steve.getItemInHand().getItemMeta();
		// getItemMeta returns a copy, so the changed lore only takes effect through setItemMeta.
		meta.setLore(Arrays.asList("other"));
		steve.getItemInHand().setItemMeta(meta);
		assertEquals("", click(Action.RIGHT_CLICK_AIR, false));
		// Rebinding steve makes click() act as Alex.
		steve = server.join("Alex");
		run(null, "papercommands give example Alex 1");
		assertEquals("", click(Action.RIGHT_CLICK_AIR, false));
	}
}
