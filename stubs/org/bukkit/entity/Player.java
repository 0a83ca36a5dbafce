// Stand-in for the server's Player: keeps the inventory, level, open window and messages.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {
    // Every message sent to this player, in order
    public final List<String> messages = new ArrayList<String>();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private int level;
    private InventoryView openWindow;

    public Player(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(final String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    /** Players have no permissions here: only the console has them. */
    @Override
    public boolean hasPermission(final String permission) {
        return false;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    /** The open window, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null here but the player's own inventory view.
        return openWindow;
    }

    public InventoryView openInventory(final Inventory window) {
        closeInventory();
        // Fires no open event, unlike Bukkit.
        openWindow = new InventoryView(window, this);
        return openWindow;
    }

    public void closeInventory() {
        if (openWindow == null) return;
        final InventoryView closed = openWindow;
        openWindow = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
