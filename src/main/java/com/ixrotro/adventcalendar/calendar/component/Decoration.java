package com.ixrotro.adventcalendar.calendar.component;

import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.component.Button;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A filler slot in the calendar: a blank-named stack whose click does nothing.
 */
public class Decoration extends Button {
    public Decoration(final int slot, final Material material) {
        super(slot, material, " ");
    }

    @Override
    public void onClick(final MenuView view, final ItemInstance instance, final InventoryClickEvent event) {
        // Menu has already cancelled the click, so the decoration stays where it is.
    }
}
