// Stand-in for the server's InventoryClickEvent: a click in a player's open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;
    private final ItemStack cursor;
    private boolean cancelled;

    public InventoryClickEvent(final InventoryView view, final int rawSlot, final ClickType click, final ItemStack cursor) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
        this.cursor = cursor;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    /**
     * Counts only SHIFT_LEFT, as this ClickType has no SHIFT_RIGHT, which Bukkit also counts.
     */
    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        cancelled = cancel;
    }
}
