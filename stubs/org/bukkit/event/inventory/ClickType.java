// Stand-in for the server's ClickType: how a player clicked in a window.
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * Only three of Bukkit's click types.
     */
    LEFT, SHIFT_LEFT, DOUBLE_CLICK
}
