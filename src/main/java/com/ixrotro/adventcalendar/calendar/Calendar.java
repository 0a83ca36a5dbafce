/*
 * Defines the advent calendar chest menu. It is a 54-slot view, six rows of nine, holding two
 * named layers: one with 24 door buttons around the border and one with decorative items filling
 * the inside. The layers are built once, in a static helper that is called while the superclass is
 * being constructed. Opening the menu activates both layers by name. Slot numbers follow row-major
 * order, so slot = row * 9 + column.
 */
package com.ixrotro.adventcalendar.calendar;

import com.ixrotro.adventcalendar.AdventCalendar;
import com.ixrotro.adventcalendar.calendar.component.Decoration;
import com.ixrotro.adventcalendar.calendar.component.DoorButton;
import com.ixrotro.adventcalendar.menu.Layer;
import com.ixrotro.adventcalendar.menu.Menu;
import com.ixrotro.adventcalendar.menu.MenuView;

import org.bukkit.Material;

public class Calendar extends Menu {
    public Calendar(final AdventCalendar plugin) {
        // getLayers must be static because it runs as an argument to super, before this instance
        // exists. The 54 slots give the six rows the door slots below rely on, and the highest
        // slot used is 53.
        super(plugin, "§a§nCalendar", 54, getLayers(plugin));
    }

    private static Layer[] getLayers(final AdventCalendar plugin) {
        // Doors circle the border clockwise from the bottom-left corner. Day 1 at slot 45 climbs
        // the left column to day 6 at slot 0, days 7 to 12 run along the top row, days 13 to 18
        // descend the right column from slot 8 to 53, and days 19 to 24 run back along the bottom
        // row to slot 47.
        final Layer doors = new Layer("Doors");
        doors.addComponent(new DoorButton(plugin, 45, 1));
        doors.addComponent(new DoorButton(plugin, 36, 2));
        doors.addComponent(new DoorButton(plugin, 27, 3));
        doors.addComponent(new DoorButton(plugin, 18, 4));
        doors.addComponent(new DoorButton(plugin, 9, 5));
        doors.addComponent(new DoorButton(plugin, 0, 6));
        doors.addComponent(new DoorButton(plugin, 1, 7));
        doors.addComponent(new DoorButton(plugin, 2, 8));
        doors.addComponent(new DoorButton(plugin, 3, 9));
        doors.addComponent(new DoorButton(plugin, 4, 10));
        doors.addComponent(new DoorButton(plugin, 5, 11));
        doors.addComponent(new DoorButton(plugin, 6, 12));
        // Slot 7 is skipped, so the top row holds only six doors and the corner slot 8 takes day
        // 13; the decoration layer fills slot 7.
        doors.addComponent(new DoorButton(plugin, 8, 13));
        doors.addComponent(new DoorButton(plugin, 17, 14));
        doors.addComponent(new DoorButton(plugin, 26, 15));
        doors.addComponent(new DoorButton(plugin, 35, 16));
        doors.addComponent(new DoorButton(plugin, 44, 17));
        doors.addComponent(new DoorButton(plugin, 53, 18));
        doors.addComponent(new DoorButton(plugin, 52, 19));
        doors.addComponent(new DoorButton(plugin, 51, 20));
        doors.addComponent(new DoorButton(plugin, 50, 21));
        doors.addComponent(new DoorButton(plugin, 49, 22));
        doors.addComponent(new DoorButton(plugin, 48, 23));
        doors.addComponent(new DoorButton(plugin, 47, 24));
        // Decorations fill the four inner rows, columns 1 to 7 (slots 10-16, 19-25, 28-34, 37-43),
        // plus the border gaps at slots 7 and 46, so together with the doors every one of the 54
        // slots is used. Apples and snowballs alternate in listing order, so the pattern shifts
        // between rows of seven: slot 10 is a snowball and slot 19 an apple.
        final Layer decoration = new Layer("Decoration");
        decoration.addComponent(new Decoration(7, Material.APPLE));
        decoration.addComponent(new Decoration(10, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(11, Material.APPLE));
        decoration.addComponent(new Decoration(12, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(13, Material.APPLE));
        decoration.addComponent(new Decoration(14, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(15, Material.APPLE));
        decoration.addComponent(new Decoration(16, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(19, Material.APPLE));
        decoration.addComponent(new Decoration(20, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(21, Material.APPLE));
        decoration.addComponent(new Decoration(22, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(23, Material.APPLE));
        decoration.addComponent(new Decoration(24, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(25, Material.APPLE));
        decoration.addComponent(new Decoration(28, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(29, Material.APPLE));
        decoration.addComponent(new Decoration(30, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(31, Material.APPLE));
        decoration.addComponent(new Decoration(32, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(33, Material.APPLE));
        decoration.addComponent(new Decoration(34, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(37, Material.APPLE));
        decoration.addComponent(new Decoration(38, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(39, Material.APPLE));
        decoration.addComponent(new Decoration(40, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(41, Material.APPLE));
        decoration.addComponent(new Decoration(42, Material.SNOW_BALL));
        decoration.addComponent(new Decoration(43, Material.APPLE));
        // Slot 46 sits on the bottom row between day 1 at slot 45 and day 24 at slot 47.
        decoration.addComponent(new Decoration(46, Material.SNOW_BALL));
        return new Layer[] {
            doors, decoration
        };
    }

    @Override
    protected void onMenuOpen(final MenuView view) {
        // These strings match the names passed to the Layer constructors in getLayers, so renaming
        // a layer there means changing it here too.
        view.activateLayers("Doors", "Decoration");
    }

    @Override
    protected void onMenuClose(final MenuView view) {}
}
