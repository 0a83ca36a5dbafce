// Stand-in for the server's HandlerList: unregisters a listener from every event.
package org.bukkit.event;

import org.bukkit.Bukkit;

public final class HandlerList {
    private HandlerList() {}

    public static void unregisterAll(final Listener listener) {
        Bukkit.getServer().getPluginManager().unregisterEvents(listener);
    }
}
