package com.ixrotro.adventcalendar.menu.item;

import com.ixrotro.adventcalendar.menu.MenuView;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One item placed in one view. Its setters change the stack in its slot of the view's inventory.
 * 
 * @see ItemBase
 */
public class ItemInstance {
	// The slot of this instance
	private int slot;
	// The view this instance is placed in
	private MenuView view;

	/**
	 * Creates a new instance for the item in a slot of a view.
	 * 
	 * @param slot
	 *            The slot
	 * @param view
	 *            The view
	 */
	public ItemInstance(final int slot, final MenuView view) {
		this.slot = slot;
		this.view = view;
	}

	/**
	 * Returns the slot of this instance.
	 * 
	 * @return The slot
	 */
	public int getSlot() {
		return this.slot;
	}

	/**
	 * Changes the material of the stack.
	 * 
	 * @param icon
	 *            The material
	 */
	public void setIcon(final Material icon) {
		// Each setter reads the stack now in the slot, changes it and writes it back with setItem
		// so the inventory shows the change.
		ItemStack item = this.getItem();
		item.setType(icon);
		this.setItem(item);
	}

	/**
	 * Changes the amount of the stack.
	 * 
	 * @param amount
	 *            The amount
	 */
	public void setAmount(final int amount) {
		ItemStack item = this.getItem();
		item.setAmount(amount);
		this.setItem(item);
	}

	/**
	 * Changes the durability of the stack.
	 * 
	 * @param durability
	 *            The durability
	 */
	public void setDurability(final short durability) {
		ItemStack item = this.getItem();
		item.setDurability(durability);
		this.setItem(item);
	}

	/**
	 * Changes the display name of the stack.
	 * 
	 * @param name
	 *            The display name
	 */
	public void setName(final String name) {
		this.setItem(changeName(this.getItem(), name));
	}

	/**
	 * Changes the lore of the stack.
	 * 
	 * @param lore
	 *            The lore lines
	 */
	public void setLore(final List<String> lore) {
		this.setItem(changeLore(this.getItem(), lore));
	}

	/**
	 * Empties the slot of this instance in a view.
	 * 
	 * @param view
	 *            The view
	 */
	public void deactivate(final MenuView view) {
		// Empties the slot in the view passed in, which need not be the view this instance was
		// made for.
		view.getInventory().setItem(this.slot, null);
	}

	/**
	 * Read anew each time, so a setter starts from the slot's current stack.
	 */
	private ItemStack getItem() {
		return this.view.getInventory().getItem(this.slot);
	}

	private void setItem(final ItemStack item) {
		this.view.getInventory().setItem(this.slot, item);
	}

	/**
	 * Sets the display name of a stack.
	 * 
	 * @param item
	 *            The stack
	 * @param name
	 *            The display name
	 * @return The same stack
	 */
	public static ItemStack changeName(final ItemStack item, final String name) {
		// getItemMeta returns a copy. The change only reaches the stack once setItemMeta stores it
		// back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		// Returns the same stack so calls can nest, as in ItemBase.getItem.
		return item;
	}

	/**
	 * Sets the lore of a stack.
	 * 
	 * @param item
	 *            The stack
	 * @param lore
	 *            The lore lines
	 * @return The same stack
	 */
	public static ItemStack changeLore(final ItemStack item, final List<String> lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
