package com.ixrotro.adventcalendar.menu;

import com.ixrotro.adventcalendar.menu.component.Clickable;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;
import com.ixrotro.adventcalendar.nameable.Nameable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A view that is associated with menu and player. It contains the active menu
 * layers and item instances of that player.
 * 
 * @see Menu
 * @see Player
 */
public class MenuView implements Nameable {
	// The name of the player
	private String playerName;
	// The belonging menu
	private Menu handler;
	// The belonging inventory
	private Inventory inventory;
	// The active layers
	private List<String> activeLayers;
	// The active instances
	private List<ItemInstance> activeInstances;

	/**
	 * Creates a new view with a player name, menu and inventory.
	 * 
	 * @param playerName
	 *            The player name
	 * @param handler
	 *            The menu
	 * @param inventory
	 *            The inventory
	 * @see Menu
	 */
	public MenuView(final String playerName, final Menu handler, final Inventory inventory) {
		this.playerName = playerName;
		this.handler = handler;
		this.inventory = inventory;
		this.activeLayers = new ArrayList<String>();
		this.activeInstances = new ArrayList<ItemInstance>();
	}

	/**
	 * Checks if the specified layer is active.
	 * 
	 * @param name
	 *            The name of the layer
	 * @return If the layer is active or not
	 * @see #isActive(Layer)
	 */
	public boolean isActive(final String name) {
		return this.activeLayers.contains(name);
	}

	/**
	 * Checks if the specified layer is active.
	 * 
	 * @param l
	 *            The layer
	 * @return If the layer is active or not
	 * @see #isActive(String)
	 */
	public boolean isActive(final Layer l) {
		return this.isActive(l.getName());
	}

	/**
	 * Checks if a layer overlaps with another component of an active layer in
	 * this view by having some overlapping slots.
	 * 
	 * @param l
	 *            The layer
	 * @return If there are overlapping slots of the layer or not
	 * @see Layer
	 */
	private boolean isOverlapping(final Layer l) {
		List<Integer> slots = l.getCoveredSlots();
		// Only active layers of the menu count. An active layer with components fails this check
		// against itself, so it cannot be activated twice, while a layer without components never
		// overlaps.
		for (Layer layer : this.handler) {
			if (this.isActive(layer)) {
				for (int slot : layer.getCoveredSlots())
					if (slots.contains(slot))
						return true;
			}
		}
		return false;
	}

	/**
	 * Activates the specified layer by adding its name to the active layers of
	 * this view and loop through all components to invoke
	 * {@link Clickable#activate(MenuView)} as well as to add all returned
	 * instances to the active ones of this view.
	 * 
	 * @param l
	 *            The layer
	 * @throws IllegalArgumentException
	 *             -- If a component is overlapping
	 * @see Layer
	 * @see Clickable
	 */
	public void activateLayer(final Layer l) {
		if (this.isOverlapping(l)) {
			throw new IllegalArgumentException("A component of this layer overlaps with another component of an active layer");
		}
		// The name is recorded before the components run, so their activate calls already see the
		// layer as active.
		this.activeLayers.add(l.getName());
		for (Clickable c : l)
			this.activeInstances.add(c.activate(this));
	}

	/**
	 * Activates the specified layer by adding its name to the active layers of
	 * this view and loop through all components to invoke
	 * {@link Clickable#activate(MenuView)} as well as to add all returned
	 * instances to the active ones of this view.
	 * 
	 * @param name
	 *            The name of the layer
	 * @throws IllegalArgumentException
	 *             -- If a layer with the specified name isn't registered
	 * @see #activateLayer(Layer)
	 */
	public void activateLayer(final String name) {
		Layer l = this.handler.getLayer(name);
		if (l == null) {
			throw new IllegalArgumentException("A layer with that name is not registered");
		}
		this.activateLayer(l);
	}

	/**
	 * Activates the specified layers by adding their names to the active layers
	 * of this view and loop through all components to invoke
	 * {@link Clickable#activate(MenuView)} as well as to add all returned
	 * instances to the active ones of this view.
	 * 
	 * @param names
	 *            The names of the layers
	 * @throws IllegalArgumentException
	 *             -- If a layer with one of the specified names isn't
	 *             registered.
	 * @see #activateLayer(Layer)
	 * @see #activateLayer(String)
	 */
	public void activateLayers(final Collection<String> names) {
		// Stops at the first failing name; layers activated before it stay active.
		for (String n : names)
			this.activateLayer(n);
	}

	/**
	 * Activates the specified layers by adding their names to the active layers
	 * of this view and loop through all components to invoke
	 * {@link Clickable#activate(MenuView)} as well as to add all returned
	 * instances to the active ones of this view.
	 * 
	 * @param names
	 *            The names of the layers
	 * @throws IllegalArgumentException
	 *             -- If a layer with one of the specified names isn't
	 *             registered.
	 * @see #activateLayers(Collection)
	 */
	public void activateLayers(final String... names) {
		this.activateLayers(Arrays.asList(names));
	}

	/**
	 * Deactivates the specified layer by removing its name from the active
	 * layers of this view and loop through the active instances to invoke
	 * {@link ItemInstance#deactivate(MenuView)} and remove any instances for
	 * items which are contained within the specified layer.
	 * 
	 * @param l
	 *            The layer
	 * @throws IllegalArgumentException
	 *             -- If this layer isn't active
	 * @see Layer
	 * @see ItemInstance
	 */
	public void deactivateLayer(final Layer l) {
		if (!this.isActive(l)) {
			throw new IllegalArgumentException("This layer is not active");
		}
		// Removes only the first occurrence of the name.
		this.activeLayers.remove(l.getName());
		List<Integer> slots = l.getCoveredSlots();
		// Instances are matched by slot, not by the layer that created them, so any active
		// instance in one of this layer's slots is deactivated and dropped. After a removal, i--
		// keeps the next element from being skipped.
		for (int i = 0; i < this.activeInstances.size(); i++) {
			ItemInstance instance = this.activeInstances.get(i);
			if (slots.contains(instance.getSlot())) {
				instance.deactivate(this);
				this.activeInstances.remove(i);
				i--;
			}
		}
	}

	/**
	 * Deactivates the specified layer by removing its name from the active
	 * layers of this view and loop through the active instances to invoke
	 * {@link ItemInstance#deactivate(MenuView)} and remove any instances for
	 * items which are contained within the specified layer.
	 * 
	 * @param name
	 *            The name of the layer
	 * @throws IllegalArgumentException
	 *             -- If a layer with the specified name isn't registered
	 * @see #deactivateLayer(Layer)
	 * @see Layer
	 * @see ItemInstance
	 */
	public void deactivateLayer(final String name) {
		Layer l = this.handler.getLayer(name);
		if (l == null) {
			throw new IllegalArgumentException("A layer with that name is not registered");
		}
		this.deactivateLayer(l);
	}

	/**
	 * Deactivates the specified layers by removing their name from the active
	 * layers of this view and loop through the active instances to invoke
	 * {@link ItemInstance#deactivate(MenuView)} and remove any instances for
	 * items which are contained within the specified layers.
	 * 
	 * @param names
	 *            The names of the layers
	 * @throws IllegalArgumentException
	 *             -- If a layer with one of the specified names isn't
	 *             registered
	 * @see #deactivateLayer(Layer)
	 * @see #deactivateLayer(String)
	 * @see Layer
	 * @see ItemInstance
	 */
	public void deactivateLayers(final Collection<String> names) {
		for (String n : names)
			this.deactivateLayer(n);
	}

	/**
	 * Deactivates the specified layers by removing their name from the active
	 * layers of this view and loop through the active instances to invoke
	 * {@link ItemInstance#deactivate(MenuView)} and remove any instances for
	 * items which are contained within the specified layers.
	 * 
	 * @param names
	 *            The names of the layers
	 * @throws IllegalArgumentException
	 *             -- If a layer with one of the specified names isn't
	 *             registered
	 * @see #deactivateLayers(Collection)
	 * @see Layer
	 * @see ItemInstance
	 */
	public void deactivateLayers(final String... names) {
		this.deactivateLayers(Arrays.asList(names));
	}

	/**
	 * Removes all active layers and therewith clears the view. This is
	 * implemented by looping through the list of active layers and invoke
	 * {@link #deactivateLayer(String)} for each one of them as well as to
	 * remove their registration in the view.
	 * 
	 * @see #deactivateLayers(Collection)
	 * @see Layer
	 */
	public void clearView() {
		// Each deactivateLayer call removes the first entry, so every pass takes the new first
		// entry until the list is empty. It throws if an active name is no longer registered in
		// the menu.
		while (!this.activeLayers.isEmpty())
			this.deactivateLayer(this.activeLayers.get(0));
	}

	/**
	 * Returns the first active component in the specified slot. This is done by
	 * looping through the layer list of the query menu and checking if the
	 * layer is currently active. If it is active it will invoke
	 * {@link Layer#getComponent(int)}.
	 * 
	 * @param slot
	 *            The slot
	 * @return The specified component or <b>null</b> if it could not be found
	 * @see Layer
	 */
	public Clickable getComponent(final int slot) {
		// Layers are searched in the menu's order, not in the order they were activated.
		for (Layer l : this.handler)
			if (this.isActive(l)) {
				Clickable c = l.getComponent(slot);
				if (c != null) {
					return c;
				}
			}
		return null;
	}

	/**
	 * Returns the first active instance in the specified slot. This is done by
	 * looping through the list of the active instances and check if they are in
	 * the specified slot.
	 * 
	 * @param slot
	 *            The slot
	 * @return The specified instance or <b>null</b> if it could not be found
	 * @see ItemInstance
	 */
	public ItemInstance getInstance(final int slot) {
		// Instances are searched in activation order.
		for (ItemInstance i : this.activeInstances)
			if (i.getSlot() == slot) {
				return i;
			}
		return null;
	}

	/**
	 * Returns the player of this view.
	 * 
	 * @return The corresponding player
	 */
	public Player getPlayer() {
		// Null when no online player has exactly this name.
		return Bukkit.getPlayerExact(this.playerName);
	}

	/**
	 * Returns the name of the player which is managing this view.
	 * 
	 * @return The player name
	 */
	public String getPlayerName() {
		return this.playerName;
	}

	@Override
	public String getName() {
		return this.getPlayerName();
	}

	/**
	 * Returns the menu which is managing this view.
	 * 
	 * @return The menu
	 */
	public Menu getHandler() {
		return this.handler;
	}

	/**
	 * Returns the inventory of this view.
	 * 
	 * @return The corresponding inventory
	 */
	public Inventory getInventory() {
		return this.inventory;
	}

	/**
	 * Returns the list of currently active layers.
	 * 
	 * @return A list of active layers
	 */
	public List<String> getActiveLayers() {
		// The live list is returned; changes made through it bypass the checks in activateLayer
		// and deactivateLayer.
		return this.activeLayers;
	}
}
