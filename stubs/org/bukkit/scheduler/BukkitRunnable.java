// Bukkit API stand-in: a task run on the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long next, period;
	/**
	 * Returns no task; Bukkit's throws when the task is already scheduled.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { next = Bukkit.getServer().currentTick + Math.max(delay, 1); this.period = period; Bukkit.getServer().tasks.add(this); }
	public void cancel() { Bukkit.getServer().tasks.remove(this); }
	public void tick(long currentTick) { if (currentTick >= next) { next += period; run(); } }
}
