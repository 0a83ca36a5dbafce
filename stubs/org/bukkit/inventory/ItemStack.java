// Stand-in for the server's ItemStack: a material, an amount, a data value and a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    @Deprecated
    public ItemStack(final int type, final int amount, final short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(final Material type, final int amount, final short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(final Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(final int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(final short durability) {
        this.durability = durability;
    }

    /** A copy: changes show only once set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        // Never null here, even for AIR, where Bukkit gives null.
        return meta.clone();
    }

    public boolean setItemMeta(final ItemMeta itemMeta) {
        // A null meta throws here, whereas Bukkit takes it to clear the meta.
        meta = itemMeta.clone();
        return true;
    }

    /** Equal but for the amount. */
    public boolean isSimilar(final ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
    }

    @Override
    public ItemStack clone() {
        final ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta.clone();
        return copy;
    }
}
