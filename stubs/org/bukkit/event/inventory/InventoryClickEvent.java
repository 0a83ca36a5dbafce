// Stand-in for the server's InventoryClickEvent: a click in a player's open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final boolean shiftClick;
    private final ItemStack cursor;
    private boolean cancelled;

    public InventoryClickEvent(final InventoryView view, final int rawSlot, final boolean shiftClick, final ItemStack cursor) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.shiftClick = shiftClick;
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

    public boolean isShiftClick() {
        return shiftClick;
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
