package com.ixrotro.adventcalendar.manager;

import com.ixrotro.adventcalendar.AdventCalendar;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * A part of the plugin that starts with initialize, stops with disable and listens to events while
 * registered.
 */
public abstract class Manager implements Listener {
    protected AdventCalendar plugin;

    public Manager(final AdventCalendar plugin) {
        this.plugin = plugin;
    }

    public abstract boolean initialize();

    public abstract void disable();

    public abstract void reload();

    /**
     * Registers this object's event handlers for the plug-in. Until then it receives no events.
     */
    public void registerListener() {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void unregisterListener() {
        // Takes this listener off every handler list, so it receives no events until registered
        // again.
        HandlerList.unregisterAll(this);
    }
}
