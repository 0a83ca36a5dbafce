// Stand-in for the server's InventoryHolder: the owner of a window.
package org.bukkit.inventory;

public interface InventoryHolder {
}
