/*
 * Gives each test a fresh start: the log is cleared, the plug-in folder is emptied of files, the
 * date is fixed and a new server is made. The test then arranges files or dates and calls start.
 * The helpers join players, open the calendar through its command, click slots and read messages.
 */
package com.ixrotro.adventcalendar;

import com.ixrotro.adventcalendar.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;

/**
 * Starts the plug-in from plugin.yml on a new stand-in server. Tests run in target/, so the
 * plug-in's folder is target/plugins/AdventCalendar.
 */
public abstract class PluginTest {
    protected static final File FOLDER = new File("plugins/AdventCalendar");
    /**
     * Static and shared by all tests, so newServer clears it before each one.
     */
    protected static final List<String> LOG = new ArrayList<String>();
    private static final Logger LOGGER = Logger.getLogger("AdventCalendar");

    static {
        // Keeps records off the console; the handler stores only the raw message text, which the
        // tests search.
        LOGGER.setUseParentHandlers(false);
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(final LogRecord record) {
                LOG.add(record.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
    }

    protected Server server;
    protected AdventCalendar plugin;

    @Before
    public void newServer() throws IOException {
        LOG.clear();
        // Removes the config.yml and opened-doors file left by the previous test.
        if (FOLDER.exists()) for (final File file : FOLDER.listFiles()) Files.delete(file.toPath());
        // By default the date is day 12 of December, so door 12 is today's door.
        setDate(12, 12);
        server = new Server();
    }

    protected static void setDate(final int month, final int day) {
        // Midnight UTC on a UTC clock, so the time zone can't move the day.
        DateUtil.clock = Clock.fixed(LocalDate.of(2026, month, day).atStartOfDay().toInstant(ZoneOffset.UTC),
                ZoneOffset.UTC);
    }

    protected void start() throws Exception {
        plugin = (AdventCalendar) server.loadPlugin();
    }

    protected static void writeConfig(final String yaml) throws IOException {
        FOLDER.mkdirs();
        Files.write(new File(FOLDER, "config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    protected Player openCalendar(final String name) {
        final Player p = server.join(name);
        server.dispatchCommand(p, "calendar open");
        return p;
    }

    /** A plain click in the player's open window; returns whether it was cancelled. */
    protected boolean click(final Player p, final int rawSlot) {
        // A left click with nothing on the cursor.
        return server.click(p, rawSlot, ClickType.LEFT, new ItemStack(Material.AIR, 0, (short) 0));
    }

    protected static String lastMessage(final Player p) {
        // Throws if the player has received no message.
        return p.messages.get(p.messages.size() - 1);
    }
}
