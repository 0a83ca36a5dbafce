// Stand-in for the server's console: starts the stand-in Server with the plug-in and reads lines
// (join, cmd, click, close, show, stop; anything else is a console command).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class Console {
    private Console() {}

    public static void main(final String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        final Server server = new Server();
        server.loadPlugin();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            final String[] words = line.trim().split(" +");
            try {
                run(server, line.trim(), words);
            } catch (final RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
            server.tick(20);
        }
        server.disablePlugin();
    }

    private static void run(final Server server, final String line, final String[] words) {
        switch (words[0]) {
        case "":
            return;
        case "join":
            server.join(words[1]);
            return;
        case "cmd":
            server.dispatchCommand(player(server, words[1]), line.split(" +", 3)[2]);
            return;
        case "click":
            final Player p = player(server, words[1]);
            if (p.getOpenInventory() == null) throw new IllegalArgumentException(p.getName() + " has no window open");
            final String kind = words.length > 3 ? words[3] : "";
            final boolean cancelled = server.click(p, Integer.parseInt(words[2]), kind.equals("shift") ? ClickType.SHIFT_LEFT
                    : kind.equals("double") ? ClickType.DOUBLE_CLICK : ClickType.LEFT, new ItemStack(Material.AIR, 0, (short) 0));
            System.out.println("click " + (cancelled ? "cancelled" : "allowed"));
            return;
        case "close":
            player(server, words[1]).closeInventory();
            return;
        case "show":
            final Player shown = player(server, words[1]);
            if (shown.getOpenInventory() != null) {
                final Inventory window = shown.getOpenInventory().getTopInventory();
                print("window " + window.getName(), window);
            }
            print("inventory", shown.getInventory());
            System.out.println("level " + shown.getLevel());
            return;
        default:
            server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private static Player player(final Server server, final String name) {
        final Player p = server.getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " has joined");
        return p;
    }

    private static void print(final String title, final Inventory inventory) {
        System.out.println(title);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            final ItemStack item = inventory.getItem(slot);
            if (item != null) System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount());
        }
    }
}
