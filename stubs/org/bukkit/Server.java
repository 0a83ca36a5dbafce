// Stand-in for the server: loads the plug-in from plugin.yml, keeps the online players, runs
// commands and the tasks that fall due. It lets the plug-in run, and no more.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    // The console commands that no plug-in registered, as the console ran them
    public final List<String> consoleRan = new ArrayList<String>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<BukkitRunnable, Long> tasks = new LinkedHashMap<BukkitRunnable, Long>();
    private long currentTick;
    private JavaPlugin plugin;
    private Map<?, ?> commands;

    public Server() {
        Bukkit.setServer(this);
    }

    /** Loads the main class that plugin.yml names, as the server does, and enables it. */
    public JavaPlugin loadPlugin() throws Exception {
        final Map<?, ?> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        commands = (Map<?, ?>) description.get("commands");
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayerExact(final String name) {
        return players.get(name);
    }

    public Player join(final String name) {
        final Player p = new Player(name);
        players.put(name, p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        final String[] words = commandLine.trim().split(" +");
        // Only exact plugin.yml names match; Bukkit also takes aliases and any case, and checks
        // the command's permission.
        if (commands == null || !commands.containsKey(words[0])) {
            System.out.println("[Server] " + sender.getName() + " ran: " + commandLine);
            if (sender == console) consoleRan.add(commandLine);
            return false;
        }
        // Gives onCommand's result, where Bukkit gives true for any command it finds.
        return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A click in the player's open window; returns whether it was cancelled. */
    public boolean click(final Player p, final int rawSlot, final ClickType click, final ItemStack cursor) {
        final InventoryClickEvent event = new InventoryClickEvent(p.getOpenInventory(), rawSlot, click, cursor);
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    public void schedule(final BukkitRunnable task, final long delay) {
        tasks.put(task, currentTick + delay);
    }

    /** Moves the server on by some ticks, running each task when its tick falls due. */
    public void tick(final int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (final Map.Entry<BukkitRunnable, Long> task : new ArrayList<Map.Entry<BukkitRunnable, Long>>(tasks.entrySet())) {
                if (task.getValue() <= currentTick) {
                    tasks.remove(task.getKey());
                    task.getKey().run();
                }
            }
        }
    }
}
