// Stand-in for the server's EventPriority: handlers run from the lowest to the highest.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Lacks Bukkit's LOW, HIGH, HIGHEST and MONITOR.
     */
    LOWEST, NORMAL
}
