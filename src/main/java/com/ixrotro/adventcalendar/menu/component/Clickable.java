/*
 * Abstract base for any menu component that reacts to clicks. It extends ItemBase with an onClick
 * hook that Menu's click handler invokes.
 */
package com.ixrotro.adventcalendar.menu.component;

import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.item.ItemBase;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class Clickable extends ItemBase {

	public Clickable(int slot, Material icon, int amount, short durability, String name, String... lore) {
		super(slot, icon, amount, durability, name, lore);
	}

	/**
	 * Uses a durability of 0.
	 */
	public Clickable(int slot, Material icon, int amount, String name, String... lore) {
		this(slot, icon, amount, (short) 0, name, lore);
	}

	/**
	 * Uses an amount of 1 and a durability of 0.
	 */
	public Clickable(int slot, Material icon, String name, String... lore) {
		this(slot, icon, 1, (short) 0, name, lore);
	}

	/**
	 * Menu passes the view's instance for the clicked slot. That instance is null when the view
	 * holds none in that slot.
	 */
	public abstract void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event);
}
