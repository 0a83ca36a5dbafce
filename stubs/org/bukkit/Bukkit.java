// Stand-in for the server's Bukkit API: hands each call on to the one stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() {
        return server;
    }

    public static void setServer(final Server server) {
        Bukkit.server = server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    /**
     * Drops the owner and skips Bukkit's check that the size is a multiple of 9.
     */
    public static Inventory createInventory(final InventoryHolder owner, final int size, final String title) {
        return new Inventory(size, title);
    }

    public static Player getPlayerExact(final String name) {
        return server.getPlayerExact(name);
    }
}
