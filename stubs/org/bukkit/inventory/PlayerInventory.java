// Stand-in for the server's PlayerInventory: 36 storage slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory", InventoryType.PLAYER);
    }

    /** Tops up similar stacks first, then fills empty slots; what finds no room is dropped. */
    public void addItem(final ItemStack... items) {
        for (final ItemStack item : items) {
            // A null item fails here with a NullPointerException, whereas Bukkit rejects it with
            // an IllegalArgumentException.
            int left = item.getAmount();
            final int max = item.getType().getMaxStackSize();
            for (int slot = 0; slot < getSize() && left > 0; slot++) {
                final ItemStack stack = getItem(slot);
                if (stack == null || !stack.isSimilar(item)) continue;
                final int moved = Math.max(0, Math.min(left, max - stack.getAmount()));
                stack.setAmount(stack.getAmount() + moved);
                left -= moved;
            }
            for (int slot = 0; slot < getSize() && left > 0; slot++) {
                if (getItem(slot) != null) continue;
                final ItemStack stack = item.clone();
                stack.setAmount(Math.min(left, max));
                setItem(slot, stack);
                left -= stack.getAmount();
            }
        }
    }
}
