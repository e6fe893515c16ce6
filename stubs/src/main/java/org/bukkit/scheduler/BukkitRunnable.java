/* Stands in for Bukkit's org.bukkit.scheduler.BukkitRunnable: a task that the server's ticks run. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private long nextTick, period;
	private boolean cancelled;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.nextTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
		this.period = Math.max(1, period);
		Bukkit.getServer().schedule(this);
	}

	/**
	 * Works before scheduling, where Bukkit throws as no task exists yet.
	 */
	public void cancel() { cancelled = true; }

	public boolean tick(long currentTick) {
		if (!cancelled && currentTick >= nextTick) {
			run();
			nextTick = currentTick + period;
		}
		return !cancelled;
	}
}
