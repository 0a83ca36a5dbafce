/*
 * Runs the plug-in: enabling builds and initializes the CalendarManager, disabling hands over to
 * it, and the one command routes open, reset <player> and reload to it. Open needs a player as
 * sender, while reset and reload need the adventcalendar.admin permission.
 */
package com.ixrotro.adventcalendar;

import com.ixrotro.adventcalendar.calendar.CalendarManager;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AdventCalendar extends JavaPlugin {
    public static final String PREFIX = "§2§l[§bAdvent§aCalendar§2§l] §r";

    public Logger logger;

    private CalendarManager calendarManager;

    @Override
    public void onEnable() {
        // Assigned before the manager exists, so the logger is set by the time initialize runs.
        logger = getLogger();
        calendarManager = new CalendarManager(this);
        calendarManager.initialize();
    }

    @Override
    public void onDisable() {
        // By the time this returns, the opened doors have been written to disk, as CalendarTest
        // checks.
        calendarManager.disable();
    }

    /**
     * Writes the default config.yml into the plugin folder if it is absent and returns it freshly
     * read.
     */
    public Configuration loadConfig() {
        // This leaves an existing config.yml untouched, and reloadConfig then drops the cached
        // copy so that edits made on disk are seen.
        saveDefaultConfig();
        reloadConfig();
        return getConfig();
    }

    public CalendarManager getCalendarManager() {
        return calendarManager;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label,
            final String[] args) {
        // Lower-cased so that OPEN or Open also match; with no arguments the action is empty and
        // ends in the usage message.
        final String action = args.length > 0 ? args[0].toLowerCase() : "";
        // True only for well-formed admin commands: 'reset' without a name, or 'reload' with extra
        // words, counts as wrong usage rather than as an admin request.
        final boolean admin = action.equals("reset") && args.length == 2 || action.equals("reload") && args.length == 1;
        if (action.equals("open") && args.length == 1) {
            if (sender instanceof Player) calendarManager.openCalendar((Player) sender);
            else sender.sendMessage(PREFIX + "§cOnly players can open the calendar.");
        } else if (!admin) {
            sender.sendMessage(PREFIX + "§cUsage: §6/" + label + " open§7, §6/" + label + " reset <player>§7, §6/"
                    + label + " reload");
        } else if (!sender.hasPermission("adventcalendar.admin")) {
            sender.sendMessage(PREFIX + "§cYou don't have permission to do that.");
        } else if (action.equals("reload")) {
            calendarManager.reload();
            sender.sendMessage(PREFIX + "§aThe calendar was reloaded.");
        } else if (calendarManager.hasEntry(args[1])) {
            calendarManager.resetEntry(args[1]);
            sender.sendMessage(PREFIX + "§aThe opened doors of §6" + args[1] + "§a were reset.");
        } else {
            sender.sendMessage(PREFIX + "§6" + args[1] + "§c has no entry.");
        }
        // Always true, since every case answers with its own message.
        return true;
    }
}
