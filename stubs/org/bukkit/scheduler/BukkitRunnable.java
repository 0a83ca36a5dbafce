// Stand-in for the server's BukkitRunnable: a task that the stand-in server runs when due.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(final Plugin plugin, final long delay) {
        // Rescheduling moves the task; Bukkit throws instead.
        Bukkit.getServer().schedule(this, delay);
    }
}
