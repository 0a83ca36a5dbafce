/*
 * Base menu button that adds no behaviour beyond Clickable and only supplies shorter constructors.
 * A click reaches onClick through Menu's click handler, so a subclass must override it to give the
 * button an action.
 */
package com.ixrotro.adventcalendar.menu.component;

import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Button extends Clickable {

	public Button(int slot, Material icon, int amount, short durability, String name, String... lore) {
		super(slot, icon, amount, durability, name, lore);
	}

	/**
	 * Fixes the stack amount at 1.
	 */
	public Button(int slot, Material icon, short durability, String name, String... lore) {
		this(slot, icon, 1, durability, name, lore);
	}

	/**
	 * Fixes the amount at 1 and the durability at 0.
	 */
	public Button(int slot, Material icon, String name, String... lore) {
		this(slot, icon, 1, (short) 0, name, lore);
	}

	@Override
	public void onClick(final MenuView view, final ItemInstance instance, final InventoryClickEvent event) {
		// Menu.onInventoryClick calls this method directly, so a click on a plain Button throws
		// out of that event handler.
		throw new UnsupportedOperationException("This button has no function");
	}
}
