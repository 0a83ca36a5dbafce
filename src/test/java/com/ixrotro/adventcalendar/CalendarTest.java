/*
 * Drives the whole plug-in on a new server per test. Each test writes a config or the opened-doors
 * file first, calls start, joins players, dispatches commands and clicks raw slots of the calendar
 * window. It then checks messages, inventories, the log and the saved file. With the default date,
 * door 12 is today's door and sits in slot 6.
 */
package com.ixrotro.adventcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrotro.adventcalendar.calendar.CalendarDoor;
import com.ixrotro.adventcalendar.calendar.CalendarManager;
import com.ixrotro.adventcalendar.reader.CompressedStringReader;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CalendarTest extends PluginTest {
    /**
     * The plug-in's folder again; files written here before start are read by the plug-in on
     * start.
     */
    private static final String OPENED = "plugins/AdventCalendar/";

    private CalendarManager manager() {
        return plugin.getCalendarManager();
    }

    @Test
    public void startWritesTheDefaultConfigAndLoadsAllDoors() throws Exception {
        start();
        assertTrue(new File(FOLDER, "config.yml").exists());
        assertTrue(LOG.contains("24 doors loaded."));
        // The default config sets up all 24 doors.
        for (int day = 1; day <= 24; day++) assertNotNull(manager().getDoor(day));
    }

    @Test
    public void openShowsTheDoorsAndDecorations() throws Exception {
        start();
        final Inventory window = openCalendar("Alex").getOpenInventory().getTopInventory();
        assertEquals("§a§nCalendar", window.getName());
        int doors = 0;
        // Every one of the 54 slots holds an item, or getItem would give null; only the 24 doors
        // are chests.
        for (int slot = 0; slot < 54; slot++) {
            if (window.getItem(slot).getType() == Material.CHEST) doors++;
        }
        assertEquals(24, doors);
        // Stack sizes show the day: slot 45 is door 1 and slot 47 is door 24.
        assertEquals(1, window.getItem(45).getAmount());
        assertEquals(24, window.getItem(47).getAmount());
        assertEquals(Material.APPLE, window.getItem(7).getType());
        assertEquals(Material.SNOW_BALL, window.getItem(46).getType());
    }

    @Test
    public void clickingTodaysDoorGivesItsItemsLevelsAndCommands() throws Exception {
        start();
        final Player p = openCalendar("Alex");
        // True means the click was cancelled, so the chest stays in the window.
        assertTrue(click(p, 6));
        final ItemStack cake = p.getInventory().getItem(0);
        assertEquals(Material.CAKE, cake.getType());
        assertEquals(1, cake.getAmount());
        // Door 12 of the default config gives one cake, one level and exactly one console command.
        assertEquals(1, p.getLevel());
        assertEquals(Arrays.asList("say Alex opened door 12!"), server.consoleRan);
        assertTrue(manager().hasOpened(p, 12));
    }

    @Test
    public void eachRefusedDoorGivesNothing() throws Exception {
        // Only doors 11 and 12 are configured, so every other door has nothing behind it.
        writeConfig("Door_11:\n  Items: '354-2'\nDoor_12:\n  Items: '264-1'\n  Levels: 1\n");
        start();
        final Player p = openCalendar("Alex");
        // Slot 8 holds a door past day 12.
        click(p, 8);
        assertTrue(lastMessage(p).contains("can't be opened yet"));
        // Slot 4 holds a door due by day 12 that has no config entry.
        click(p, 4);
        assertTrue(lastMessage(p).contains("nothing behind it"));
        // A cake stacks to one, so two cakes need two empty slots.
        for (int slot = 1; slot < 36; slot++) p.getInventory().setItem(slot, new ItemStack(Material.APPLE, 64, (short) 0));
        // Slot 0 is the only empty slot, which is too few for the two cakes of the door at slot 5.
        click(p, 5);
        assertTrue(lastMessage(p).contains("more room"));
        // All 36 slots now hold apples, so even the single diamond of door 12 has no room.
        p.getInventory().setItem(0, new ItemStack(Material.APPLE, 64, (short) 0));
        click(p, 6);
        assertTrue(lastMessage(p).contains("more room"));
        // A similar stack with room left takes the diamond.
        p.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 63, (short) 0));
        click(p, 6);
        assertEquals(64, p.getInventory().getItem(0).getAmount());
        // The second click is refused, and the level stays at 1.
        click(p, 6);
        assertTrue(lastMessage(p).contains("already opened"));
        assertEquals(1, p.getLevel());
        // In November even door 1, in slot 45, is refused.
        setDate(11, 30);
        click(p, 45);
        assertTrue(lastMessage(p).contains("can't be opened yet"));
        // Only the door opened on day 12 was recorded.
        assertEquals(new HashSet<Integer>(Arrays.asList(12)), manager().getOpened(p));
    }

    @Test
    public void joiningInDecemberListsTheOpenableDoorsTwoTicksLater() throws Exception {
        // Entries are separated by &, and each one is name@days: Alex opened doors 1 and 3, Bea
        // doors 1 to 5.
        new CompressedStringReader("doors.opened", OPENED).saveToFile("Alex@1,3&Bea@1,2,3,4,5");
        setDate(12, 5);
        start();
        final Player alex = server.join("Alex");
        final Player bea = server.join("Bea");
        server.tick(1);
        assertTrue(alex.messages.isEmpty());
        // The list comes two ticks after joining, not one.
        server.tick(1);
        // On day 5 Alex can still open doors 2, 4 and 5.
        assertTrue(lastMessage(alex).contains("doors today: §62§7, §64§7, §65§8"));
        // Bea has opened every door that is due, so she gets no message.
        assertTrue(bea.messages.isEmpty());
        // In November a joining player gets no list.
        setDate(11, 5);
        final Player cleo = server.join("Cleo");
        server.tick(2);
        assertTrue(cleo.messages.isEmpty());
    }

    @Test
    public void openedDoorsAreSavedCompressedAndReadBack() throws Exception {
        new CompressedStringReader("doors.opened", OPENED).saveToFile("Alex@1,3&Bea@2");
        start();
        final Player alex = openCalendar("Alex");
        assertTrue(manager().hasOpened(alex, 3));
        click(alex, 6);
        // Disabling writes the opened doors to the file.
        server.disablePlugin();
        final String content = new CompressedStringReader("doors.opened", OPENED).readFromFile();
        assertEquals(new HashSet<String>(Arrays.asList("Alex@1,3,12", "Bea@2")),
                new HashSet<String>(Arrays.asList(content.split("&"))));
        server = new Server();
        // A new server starts the plug-in again, which reads the file back.
        start();
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 3, 12)), manager().getOpened(alex));
    }

    @Test
    public void resetForgetsThePlayersDoorsAtTheConsoleOnly() throws Exception {
        start();
        final Player p = openCalendar("Alex");
        click(p, 6);
        // Sent by the player, who lacks the admin permission, so the entry stays.
        server.dispatchCommand(p, "calendar reset Alex");
        assertTrue(manager().hasEntry("Alex"));
        server.dispatchCommand(server.getConsoleSender(), "calendar reset Alex");
        assertFalse(manager().hasEntry("Alex"));
        server.dispatchCommand(server.getConsoleSender(), "calendar reset Alex");
        // Index 1 is the console's second message, which comes after the success message of the
        // first reset.
        assertTrue(server.getConsoleSender().messages.get(1).contains("has no entry"));
    }

    @Test
    public void aResetOfTheLastPlayerLastsThroughReload() throws Exception {
        start();
        final Player p = openCalendar("Alex");
        click(p, 6);
        // The first reload saves Alex's door to the file.
        server.dispatchCommand(server.getConsoleSender(), "calendar reload");
        server.dispatchCommand(server.getConsoleSender(), "calendar reset Alex");
        // The reset must not be undone when this reload reads the saved file.
        server.dispatchCommand(server.getConsoleSender(), "calendar reload");
        assertTrue(manager().getOpened(p).isEmpty());
    }

    @Test
    public void reloadRereadsTheConfigAndKeepsTheOpenedDoors() throws Exception {
        start();
        final Player p = openCalendar("Alex");
        click(p, 6);
        // Replaces the whole config, so only door 12 remains.
        writeConfig("Door_12:\n  Items: '264-2'\n  Levels: 7\n");
        server.dispatchCommand(server.getConsoleSender(), "calendar reload");
        assertEquals(7, manager().getDoor(12).getLevels());
        assertNull(manager().getDoor(1));
        // Opened doors survive the reload.
        assertTrue(manager().hasOpened(p, 12));
        server.dispatchCommand(p, "calendar open");
        click(p, 6);
        assertTrue(lastMessage(p).contains("already opened"));
    }

    @Test
    public void configRulesSkipEachBadDoorWithItsReason() throws Exception {
        // Items are split on ';', each written as id, id-amount or id-amount-data; only Door_5 is
        // valid.
        writeConfig("Door_1:\n  Items: '999'\nDoor_2:\n  Items: '264-0'\nDoor_3:\n  Items: '264-1-x'\n"
                + "Door_4:\n  Items: '264'\n  Levels: -1\n"
                + "Door_5:\n  Items: '264;351-2-4'\n  Levels: 2\n  Command_Settings:\n    Enabled: true\n"
                + "    Commands: '&agive <player>;say <day>'\n");
        start();
        assertTrue(LOG.contains("Failed to load door 1! Reason: Invalid item id '999' detected"));
        assertTrue(LOG.contains("Failed to load door 2! Reason: Invalid item amount '0' detected"));
        assertTrue(LOG.contains("Failed to load door 3! Reason: Invalid item data 'x' detected"));
        assertTrue(LOG.contains("Failed to load door 4! Reason: Invalid level amount '-1' detected"));
        // Unconfigured doors are logged too, each with its reason.
        assertTrue(LOG.contains("Failed to load door 6! Reason: This door hasn't been setup in the config"));
        // A single door gives the singular 'door'.
        assertTrue(LOG.contains("1 door loaded."));
        final CalendarDoor door = manager().getDoor(5);
        final ItemStack diamond = door.getItems().get(0);
        final ItemStack lapis = door.getItems().get(1);
        // A plain '264' defaults to amount 1 and durability 0.
        assertEquals(Arrays.asList(Material.DIAMOND, 1, 0), Arrays.asList(diamond.getType(), diamond.getAmount(),
                (int) diamond.getDurability()));
        // '351-2-4' gives amount 2 and durability 4.
        assertEquals(Arrays.asList(Material.INK_SACK, 2, 4), Arrays.asList(lapis.getType(), lapis.getAmount(),
                (int) lapis.getDurability()));
        // '&' became '§' and ';' split the commands, while <player> and <day> are kept as written.
        assertEquals(Arrays.asList("§agive <player>", "say <day>"), door.getCommands());
    }
}
