/*
 * A calendar door button that shows its day as the chest's stack size. On a click it runs its
 * checks in a fixed order: it must be December and not past today, the door must not be opened
 * yet, it must be configured, and there must be room in the inventory. Only when all of them pass
 * does the manager open the door, and each outcome sends exactly one message.
 */
package com.ixrotro.adventcalendar.calendar.component;

import com.ixrotro.adventcalendar.AdventCalendar;
import com.ixrotro.adventcalendar.calendar.CalendarDoor;
import com.ixrotro.adventcalendar.calendar.CalendarManager;
import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.component.Button;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;
import com.ixrotro.adventcalendar.util.DateUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class DoorButton extends Button {
    private final AdventCalendar plugin;
    private final int day;

    public DoorButton(final AdventCalendar plugin, final int slot, final int day) {
        // The stack size shows the day.
        super(slot, Material.CHEST, day, (short) 0, "§6Door §e" + day);
        this.plugin = plugin;
        this.day = day;
    }

    @Override
    public void onClick(final MenuView view, final ItemInstance instance, final InventoryClickEvent event) {
        final Player p = (Player) event.getWhoClicked();
        // The manager is looked up on every click rather than stored with the button.
        final CalendarManager manager = plugin.getCalendarManager();
        final CalendarDoor door = manager.getDoor(day);
        // On day 12 of December, doors 1 to 12 pass and door 13 is refused; outside December every
        // door is refused.
        if (!DateUtil.isDecember() || day > DateUtil.getDay()) {
            p.sendMessage(AdventCalendar.PREFIX + "§cDoor §6" + day + "§c can't be opened yet.");
        } else if (manager.hasOpened(p, day)) {
            p.sendMessage(AdventCalendar.PREFIX + "§cYou have already opened door §6" + day + "§c.");
        } else if (door == null) {
            p.sendMessage(AdventCalendar.PREFIX + "§cDoor §6" + day + "§c has nothing behind it.");
        } else if (!door.hasEnoughInventorySpace(p)) {
            p.sendMessage(AdventCalendar.PREFIX + "§cYou need more room in your inventory to open door §6" + day
                    + "§c.");
        } else {
            manager.open(p, door);
            p.sendMessage(AdventCalendar.PREFIX + "§aYou opened door §6" + day + "§a!");
        }
    }
}
