// Stand-in for the server's Event: what the plug-in manager hands to the listeners.
package org.bukkit.event;

public abstract class Event {
}
