package com.ixrotro.adventcalendar.util;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class ItemUtil {
    private ItemUtil() {}

    /**
     * Whether the 36 storage slots take the whole stack: an empty slot takes a full stack of the
     * material, a slot with a similar stack the rest up to it.
     */
    public static boolean hasEnoughInventorySpace(final Player p, final ItemStack item) {
        final PlayerInventory inventory = p.getInventory();
        final int maxStackSize = item.getType().getMaxStackSize();
        int room = 0;
        // Slots 0 to 35 are the hotbar and main storage. Armour slots are not counted.
        for (int slot = 0; slot < 36; slot++) {
            final ItemStack stack = inventory.getItem(slot);
            if (stack == null || stack.getType() == Material.AIR) room += maxStackSize;
            else if (stack.isSimilar(item)) room += Math.max(0, maxStackSize - stack.getAmount());
        }
        // Example: diamonds stack to 64, and one slot holding 63 similar diamonds with the rest
        // full gives room 1, enough for one diamond.
        return room >= item.getAmount();
    }
}
