package com.ixrotro.adventcalendar.menu.item;

import com.ixrotro.adventcalendar.menu.MenuView;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The item of a component: the slot it sits in and the stack it shows there.
 */
public class ItemBase {
	// The slot of this item
	protected int slot;
	// The material of the stack
	protected Material icon;
	// The amount of the stack
	protected int amount;
	// The durability of the stack
	protected short durability;
	// The display name of the stack
	protected String name;
	// The lore of the stack
	protected List<String> lore;

	/**
	 * Creates a new item with a slot, icon, amount, durability, name and lore.
	 * 
	 * @param slot
	 *            The slot
	 * @param icon
	 *            The material
	 * @param amount
	 *            The amount
	 * @param durability
	 *            The durability
	 * @param name
	 *            The display name
	 * @param lore
	 *            The lore lines
	 */
	public ItemBase(final int slot, final Material icon, final int amount, final short durability, final String name, final String... lore) {
		this.slot = slot;
		this.icon = icon;
		this.amount = amount;
		this.durability = durability;
		this.name = name;
		// Arrays.asList gives a fixed-size list backed by the given array. No lore arguments give
		// an empty lore.
		this.lore = Arrays.asList(lore);
	}

	/**
	 * Returns the slot of this item.
	 * 
	 * @return The slot
	 */
	public int getSlot() {
		return this.slot;
	}

	/**
	 * Builds a new stack of this item, with its name and lore.
	 * 
	 * @return The stack
	 */
	public ItemStack getItem() {
		// A new stack on every call. The name is set before the lore, and each one goes through
		// the stack's meta.
		return ItemInstance.changeLore(ItemInstance.changeName(new ItemStack(this.icon, this.amount, this.durability), this.name), this.lore);
	}

	/**
	 * Puts this item into the inventory of a view at its slot.
	 * 
	 * @param view
	 *            The view
	 * @return The instance of this item in that view
	 * @see ItemInstance
	 */
	public ItemInstance activate(final MenuView view) {
		// Overwrites whatever the slot held. The instance keeps only slot and view, so its setters
		// act on that slot.
		view.getInventory().setItem(this.slot, this.getItem());
		return new ItemInstance(this.slot, view);
	}
}
