// Stand-in for the server's Inventory: numbered slots of item stacks, empty ones null.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final ItemStack[] items;
    private final String name;
    private final InventoryType type;

    public Inventory(final int size, final String name) {
        this(size, name, InventoryType.CHEST);
    }

    protected Inventory(final int size, final String name, final InventoryType type) {
        this.items = new ItemStack[size];
        this.name = name;
        this.type = type;
    }

    public InventoryType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(final int index) {
        return items[index];
    }

    public void setItem(final int index, final ItemStack item) {
        // Stores the given stack itself, whereas Bukkit's server copies it, so later changes don't
        // show.
        items[index] = item;
    }
}
