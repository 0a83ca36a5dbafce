/*
 * Keeps the loaded doors and, for each player name, the set of door days already opened, and
 * persists those sets in the compressed file doors.opened under plugins/AdventCalendar/.
 * initialize loads the doors and opened days, builds the menu and starts listening for joins.
 * disable stops listening and writes the opened days back, and reload runs the two in that order
 * so that days recorded since loading are kept. When a player joins in December, a short delayed
 * task tells them which days they can still open.
 */
package com.ixrotro.adventcalendar.calendar;

import com.ixrotro.adventcalendar.AdventCalendar;
import com.ixrotro.adventcalendar.manager.Manager;
import com.ixrotro.adventcalendar.reader.CompressedStringReader;
import com.ixrotro.adventcalendar.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CalendarManager extends Manager {
    private List<CalendarDoor> doors;
    /**
     * Keyed by the name from Player.getName; each value holds the door days that player has
     * opened.
     */
    private Map<String, Set<Integer>> opened;

    private Calendar calendar;

    public CalendarManager(final AdventCalendar plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        // Doors and opened days are loaded before the listener is registered, so the join handler
        // never reads them unset.
        loadDoors();
        loadOpened();
        this.calendar = new Calendar(plugin);
        registerListener();
        return true;
    }

    @Override
    public void disable() {
        unregisterListener();
        saveOpened();
    }

    @Override
    public void reload() {
        // disable saves the current opened map before initialize reads the file again, so the
        // round trip keeps every recorded day.
        disable();
        initialize();
    }

    public void openCalendar(final Player p) {
        calendar.open(p);
    }

    public void loadDoors() {
        doors = new ArrayList<CalendarDoor>();
        final Configuration config = plugin.loadConfig();
        // Days 1 to 24 are tried independently. A door that fails is logged with its reason and
        // skipped, so the list can have gaps and getDoor returns null for those days.
        for (int i = 1; i <= 24; i++) {
            try {
                final CalendarDoor door = CalendarDoor.fromConfig(config, i);
                doors.add(door);
            } catch (final Exception e) {
                plugin.logger.warning("Failed to load door " + i + "! Reason: " + e.getMessage());
            }
        }
        // From here the list is read-only; loadDoors replaces the field rather than editing it.
        doors = Collections.unmodifiableList(doors);
        final int amount = doors.size();
        // Prints, for example, "1 door loaded." or "23 doors loaded.".
        plugin.logger.info(amount + " door" + (amount == 1 ? "" : "s") + " loaded.");
    }

    public void loadOpened() {
        opened = new HashMap<String, Set<Integer>>();
        try {
            final String content = new CompressedStringReader("doors.opened",
                    "plugins/AdventCalendar/").readFromFile();
            // Format: name@day,day,...&name@day,...
            for (final String entry : content.split("&")) {
                // An entry with nothing after @ throws here, and the catch below then stops
                // reading while keeping the entries parsed so far. An empty file gives one empty
                // entry, and so an empty map plus the warning.
                final String[] entryParts = entry.split("@");
                final String[] doorStrings = entryParts[1].split(",");
                final Set<Integer> openedDoors = new HashSet<Integer>();
                for (final String doorString : doorStrings) {
                    openedDoors.add(Integer.parseInt(doorString));
                }
                opened.put(entryParts[0], openedDoors);
            }
        } catch (final Exception e) {
            plugin.logger.warning("Failed to load opened doors from file!");
        }
    }

    public void saveOpened() {
        final StringBuilder builder = new StringBuilder();
        // i first counts the players written so far, so that & goes before every entry but the
        // first. It is then reused to count the current entry's days for the comma separators, and
        // the i++ after the inner loop keeps it above zero for the next entry. For example, {A=[1,
        // 2], B=[3]} is written as A@1,2&B@3, though map order may differ.
        int i = 0;
        for (final Map.Entry<String, Set<Integer>> entry : opened.entrySet()) {
            String separator = i > 0 ? "&" : "";
            builder.append(separator + entry.getKey() + "@");
            i = 0;
            separator = "";
            for (final int day : entry.getValue()) {
                if (i > 0) separator = ",";
                builder.append(separator + day);
                i++;
            }
            i++;
        }
        if (!new CompressedStringReader("doors.opened", "plugins/AdventCalendar/").saveToFile(builder
                .toString())) plugin.logger.warning("Failed to save opened doors to file!");
    }

    /**
     * Linear search over at most 24 doors; returns null when that day was not loaded.
     */
    public CalendarDoor getDoor(final int day) {
        for (final CalendarDoor door : doors) {
            if (door.getDay() == day) return door;
        }
        return null;
    }

    public void open(final Player p, final CalendarDoor door) {
        door.open(p);
        // getOpened may hand back a new set that is not yet stored, so it is put back under the
        // player's name; for an existing entry this stores the same set again.
        final Set<Integer> opened = getOpened(p);
        opened.add(door.getDay());
        this.opened.put(p.getName(), opened);
    }

    public void open(final Player p, final int day) {
        open(p, getDoor(day));
    }

    public void resetEntry(final String name) {
        opened.remove(name);
    }

    public Set<Integer> getOpened(final Player p) {
        final String name = p.getName();
        // The empty set made for an unknown name is not stored, so adding to it has no effect
        // unless the caller puts it back, as open(Player, CalendarDoor) does.
        return opened.containsKey(name) ? opened.get(name) : new HashSet<Integer>();
    }

    public boolean hasOpened(final Player p, final int day) {
        return getOpened(p).contains(day);
    }

    public List<Integer> getOpenable(final Player p) {
        final Set<Integer> opened = getOpened(p);
        final List<Integer> openable = new ArrayList<Integer>();
        // Lists each day from 1 up to DateUtil.getDay() inclusive that has not been opened,
        // whether or not that door loaded. For example, day 3 with {2} opened gives [1, 3].
        for (int day = 1; day <= DateUtil.getDay(); day++) {
            if (!opened.contains(day)) {
                openable.add(day);
            }
        }
        return openable;
    }

    public boolean hasEntry(final String name) {
        return opened.containsKey(name);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(final PlayerJoinEvent event) {
        // Outside December nothing is sent.
        if (!DateUtil.isDecember()) return;
        final Player p = event.getPlayer();
        // runTaskLater delays by server ticks, here 2 ticks after the join event.
        new BukkitRunnable() {
            @Override
            public void run() {
                final List<Integer> openable = getOpenable(p);
                final int size = openable.size();
                if (size <= 0) return;
                // An openable list of [1, 3] prints as 1§7, §63: the brackets are dropped and each
                // comma is coloured grey. The "s" is added only when there is more than one day.
                p.sendMessage(AdventCalendar.PREFIX + "§bYou can open the following door" + (size > 1 ? "s" : "")
                        + " today: §6" + openable.toString().replace("[", "").replace("]", "").replace(", ", "§7, §6")
                        + "§8 (§c/calendar open§8)");
            }
        }.runTaskLater(plugin, 2);
    }
}
