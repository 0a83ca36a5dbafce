package com.ixrotro.adventcalendar.menu;

import com.ixrotro.adventcalendar.menu.component.Clickable;
import com.ixrotro.adventcalendar.nameable.NameableList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

/**
 * Each instance registers itself as a listener when constructed and matches events only by
 * inventory title, so two menus with the same name both react to each other's windows.
 */
public abstract class Menu implements Listener, Iterable<Layer> {
	// The associated plugin
	protected Plugin plugin;
	// The inventory name
	private String name;
	// The size of this menu
	private int size;
	// A list of all menu layers
	private NameableList<Layer> layers;
	// A list of all menu views
	private NameableList<MenuView> views;

	/**
	 * Creates a new menu with a plugin, name, size and containing layers.
	 * 
	 * @param plugin
	 *            The plugin
	 * @param name
	 *            The menu name
	 * @param size
	 *            The menu size
	 * @param layers
	 *            The layers
	 * @see Layer
	 */
	public Menu(final Plugin plugin, final String name, final int size, final Collection<Layer> layers) {
		// Chest inventories come in rows of 9, for example 27 is three rows. Zero also passes this
		// check.
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Size value has to be a multiple of 9");
		}

		this.plugin = plugin;
		this.name = name;
		this.size = size;
		this.layers = new NameableList<Layer>(layers);
		this.views = new NameableList<MenuView>();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Creates a new menu with a plugin, name, size and containing layer(s).
	 * 
	 * @param plugin
	 *            The plugin
	 * @param name
	 *            The menu name
	 * @param size
	 *            The menu size
	 * @param layers
	 *            The layer(s)
	 * @see Layer
	 */
	public Menu(final Plugin plugin, final String name, final int size, final Layer... layers) {
		this(plugin, name, size, Arrays.asList(layers));
	}

	/**
	 * Opens this menu for the player and performs an action specified in
	 * {@link #onMenuOpen(MenuView)} as soon as the menu was opened.
	 * 
	 * @param p
	 *            The player
	 * @see #onMenuOpen(MenuView)
	 */
	public void open(final Player p) {
		Inventory inventory = Bukkit.createInventory(p, this.size, this.name);
		p.openInventory(inventory);
		MenuView view = new MenuView(p.getName(), this, inventory);
		// The view is added only after openInventory, so a close event for the player's previous
		// window cannot remove it. It is added before onMenuOpen so the hook can already find it
		// through getView.
		views.add(view);
		this.onMenuOpen(view);
	}

	/**
	 * Performs an action as soon as the menu was opened.
	 * 
	 * @param view
	 *            The view
	 */
	protected abstract void onMenuOpen(MenuView view);

	/**
	 * Performs an action as soon as the menu was closed.
	 * 
	 * @param view
	 *            The view
	 */
	protected abstract void onMenuClose(MenuView view);

	/**
	 * Replaces the existing layers of this menu with other layers.
	 * 
	 * @param layers
	 *            The layers replacing the current ones
	 * @see Layer
	 */
	protected void setLayers(final Collection<Layer> layers) {
		// Open views are not touched here; they keep their active layer names, which are looked up
		// by name in the new list.
		this.layers = new NameableList<Layer>(layers);
	}

	/**
	 * Replaces the existing layers of this menu with other layers.
	 * 
	 * @param layers
	 *            The layer(s) replacing the current ones
	 * @see Layer
	 */
	protected void setLayers(final Layer... layers) {
		this.setLayers(Arrays.asList(layers));
	}

	/**
	 * Returns the specified layer.
	 * 
	 * @param name
	 *            The name of the layer
	 * @return The specified layer or <b>null</b> if it could not be found
	 * @see Layer
	 */
	public Layer getLayer(final String name) {
		return this.layers.get(name);
	}

	/**
	 * Returns the size of this menu which is equal to the amount of layers
	 * contained in the layer list.
	 * 
	 * @return The total amount of layers
	 */
	public int getLayerAmount() {
		return this.layers.size();
	}

	/**
	 * Returns the current view of the specified player.
	 * 
	 * @param p
	 *            The player
	 * @return The corresponding view of the player or <b>null</b> if the player
	 *         isn't currently in this menu
	 */
	public MenuView getView(final Player p) {
		return views.get(p.getName());
	}

	@Override
	public Iterator<Layer> iterator() {
		return this.layers.iterator();
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClick(final InventoryClickEvent event) {
		Inventory inventory = event.getView().getTopInventory();
		// Only clicks while a chest window with this menu's title is on top are handled; all
		// others pass through.
		if (inventory != null && inventory.getType() == InventoryType.CHEST && inventory.getName().equals(this.name)) {
			Player p = (Player) event.getWhoClicked();
			// Raw slots below size belong to the menu and those at or above size to the player's
			// own inventory. Negative values are clicks outside the window.
			int slot = event.getRawSlot();

			// A shift-click in the player inventory would move items into the menu, a double-click
			// there would gather matching icons out of it, and a held cursor item would be placed
			// into it. All are cancelled without reaching a component.
			if ((slot >= this.size && (event.isShiftClick() || event.getClick() == ClickType.DOUBLE_CLICK)) || (event.getCursor().getType() != Material.AIR && slot >= 0 && slot < this.size)) {
				event.setCancelled(true);
			} else if (slot >= 0 && slot < this.size) {
				// Every other click inside the menu is cancelled before dispatch, so the icon
				// cannot be taken whatever the component does. Plain clicks in the player
				// inventory stay allowed.
				event.setCancelled(true);
				MenuView view = this.getView(p);
				if (view != null) {
					Clickable component = view.getComponent(slot);
					if (component != null) {
						component.onClick(view, view.getInstance(slot), event);
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onInventoryClose(final InventoryCloseEvent event) {
		if (event.getInventory().getName().equals(this.name)) {
			Player p = (Player) event.getPlayer();
			// The hook runs before the view is removed and receives null when this player has no
			// view here.
			this.onMenuClose(this.getView(p));
			this.views.remove(p.getName());
		}
	}
}
