/*
 * Holds one door's reward and builds it from the plugin configuration: items, experience levels
 * and optional console commands, all read from the Door_<day> section. fromConfig parses and
 * validates the settings and throws with a readable message on the first bad value. open then
 * hands the rewards to a player, and hasEnoughInventorySpace lets a caller test the item part
 * first.
 */
package com.ixrotro.adventcalendar.calendar;

import com.ixrotro.adventcalendar.util.ItemUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CalendarDoor {
    private int day;
    private List<ItemStack> items;
    private int levels;
    private boolean commandsEnabled;
    private List<String> commands;

    private CalendarDoor(final int day, final List<ItemStack> items, final int levels,
            final boolean commandsEnabled, final List<String> commands) {
        this.day = day;
        this.items = items;
        this.levels = levels;
        this.commandsEnabled = commandsEnabled;
        this.commands = commands;
    }

    /**
     * Items is a semicolon-separated list of id-amount-data entries, where amount and data are
     * optional. For example "1-64;5-2-3" yields a stack of id 1 with amount 64 and data 0, and a
     * stack of id 5 with amount 2 and data 3.
     */
    public static CalendarDoor fromConfig(final Configuration config, final int day) throws Exception {
        final String path = "Door_" + day + ".";
        // A missing section is reported before any key is read; keys are then built on path, e.g.
        // Door_3.Items.
        if (config.getConfigurationSection(path) == null) throw new IllegalArgumentException(
                "This door hasn't been setup in the config");
        final String itemsString = config.getString(path + "Items");
        final List<ItemStack> items = new ArrayList<ItemStack>();
        String idString, amountString, dataString;
        Material material;
        for (final String item : itemsString.split(";")) {
            final String[] parts = item.split("-");
            idString = parts[0];
            int id;
            try {
                id = Integer.parseInt(idString);
                material = Material.getMaterial(id);
                if (material == null) throw new Exception("Invalid item id '" + idString + "' detected");
            } catch (final Exception e) {
                throw new Exception("Invalid item id '" + idString + "' detected");
            }
            int amount = 1;
            if (parts.length >= 2) {
                amountString = parts[1];
                try {
                    amount = Integer.parseInt(amountString);
                    // Zero or negative amounts are rejected. Because that exception is thrown
                    // inside the try, it reaches the catch and is rethrown with the same text,
                    // just as a parse failure is.
                    if (amount < 1) throw new Exception("Invalid item amount '" + amountString + "' detected");
                } catch (final Exception e) {
                    throw new Exception("Invalid item amount '" + amountString + "' detected");
                }
            }
            short data = 0;
            // Data is read only when there are exactly three parts; otherwise it stays 0.
            if (parts.length == 3) {
                dataString = parts[2];
                try {
                    data = Short.parseShort(dataString);
                } catch (final Exception e) {
                    throw new Exception("Invalid item data '" + dataString + "' detected");
                }
            }
            items.add(new ItemStack(id, amount, data));
        }
        // Levels may be 0, in which case open adds none; only negative values fail.
        final int levels = config.getInt(path + "Levels");
        if (levels < 0) throw new Exception("Invalid level amount '" + levels + "' detected");
        final String commandPath = path + "Command_Settings.";
        final boolean commandsEnabled = config.getBoolean(commandPath + "Enabled");
        final List<String> commands = new ArrayList<String>();
        // Commands are parsed only when enabled, so a disabled door keeps an empty list. Each
        // entry has its & colour codes turned into section-sign codes.
        if (commandsEnabled) {
            final String commandsString = config.getString(commandPath + "Commands");
            for (final String command : commandsString.split(";")) {
                commands.add(ChatColor.translateAlternateColorCodes('&', command));
            }
        }
        return new CalendarDoor(day, items, levels, commandsEnabled, commands);
    }

    /**
     * Rewards are given in the order items, levels, commands. Commands run as the console, with
     * <player> replaced by the player's name and <day> by this door's day; on day 5, "say <player>
     * opened <day>" becomes "say <name> opened 5".
     */
    public void open(final Player p) {
        final PlayerInventory inventory = p.getInventory();
        for (final ItemStack item : items) {
            // addItem returns the stacks that did not fit, and that result is not used here.
            inventory.addItem(item);
        }
        if (levels > 0) p.setLevel(p.getLevel() + levels);
        final ConsoleCommandSender console = Bukkit.getConsoleSender();
        if (commandsEnabled) {
            for (final String command : commands) {
                Bukkit.dispatchCommand(console,
                        command.replace("<player>", p.getName()).replace("<day>", Integer.toString(day)));
            }
        }
    }

    /**
     * Each stack is tested on its own against the player's inventory, and the result is false as
     * soon as one stack fails.
     */
    public boolean hasEnoughInventorySpace(final Player p) {
        for (final ItemStack item : items) {
            if (!ItemUtil.hasEnoughInventorySpace(p, item)) return false;
        }
        return true;
    }

    public int getDay() {
        return day;
    }

    public List<ItemStack> getItems() {
        return items;
    }

    public int getLevels() {
        return levels;
    }

    public boolean hasCommandsEnabled() {
        return commandsEnabled;
    }

    /**
     * Commands come back read-only, while getItems returns the door's own list.
     */
    public List<String> getCommands() {
        return Collections.unmodifiableList(commands);
    }
}
