package com.ixrotro.adventcalendar.menu;

import com.ixrotro.adventcalendar.menu.component.Clickable;
import com.ixrotro.adventcalendar.nameable.Nameable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A named, ordered group of components that a view activates or deactivates as a whole. List order
 * decides which component is found first when two share a slot.
 */
public class Layer implements Nameable, Iterable<Clickable> {
	// The name of this layer
	private String name;
	// The clickable components of this layer
	private List<Clickable> components;

	/**
	 * Creates a new layer with a name and containing components.
	 * 
	 * @param name
	 *            The name of the layer
	 * @param components
	 *            The components of the layer
	 * @see Clickable
	 */
	public Layer(final String name, final Iterable<Clickable> components) {
		this.name = name;
		// The components are copied into a list owned by this layer, so the varargs form, backed
		// by a fixed-size Arrays.asList, still accepts addComponent and removeComponent.
		this.components = new ArrayList<Clickable>();
		for (Clickable c : components)
			this.components.add(c);
	}

	/**
	 * Creates a new layer with a name and containing component(s).
	 * 
	 * @param name
	 *            The name of the layer
	 * @param components
	 *            The component(s) of the layer
	 * @see Clickable
	 */
	public Layer(final String name, final Clickable... components) {
		this(name, Arrays.asList(components));
	}

	/**
	 * Adds a component to this layer.
	 * 
	 * @param component
	 *            The component
	 * @see Clickable
	 */
	public void addComponent(final Clickable component) {
		this.components.add(component);
	}

	/**
	 * Removes one component of this layer by its index.
	 * 
	 * @param index
	 *            The index
	 */
	public void removeComponent(final int index) {
		// Removes by position in the component list, not by inventory slot.
		this.components.remove(index);
	}

	/**
	 * Activates this layer for a view by registering it.
	 * 
	 * @param view
	 *            The view
	 * @throws IllegalArgumentException
	 *             -- If this layer cannot be added for that view
	 * @see MenuView#activateLayer(Layer)
	 */
	public void activate(final MenuView view) {
		view.activateLayer(this);
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Returns the covered slots of this layer by its components.
	 * 
	 * @return The covered slots
	 */
	public List<Integer> getCoveredSlots() {
		// Built fresh on every call, with one entry per component, so a slot used by two
		// components appears twice.
		List<Integer> slots = new ArrayList<Integer>();
		for (Clickable c : this)
			slots.add(c.getSlot());
		return slots;
	}

	/**
	 * Checks if a slot is covered by a component of this layer.
	 * 
	 * @param slot
	 *            The slot
	 * @return If a component is covering that slot or not
	 */
	public boolean coversSlot(final int slot) {
		return getCoveredSlots().contains(slot);
	}

	/**
	 * Returns the component in the specified slot.
	 * 
	 * @param slot
	 *            The slot
	 * @return The specified component or <b>null</b> if it was not found
	 */
	public Clickable getComponent(final int slot) {
		// When several components share the slot, the first one in list order is returned.
		for (Clickable c : this)
			if (c.getSlot() == slot)
				return c;
		return null;
	}

	/**
	 * Returns the size of this layer which is equal to the total amount of
	 * components it includes.
	 * 
	 * @return The total amount of components
	 */
	public int getComponentAmount() {
		return this.components.size();
	}

	@Override
	public Iterator<Clickable> iterator() {
		return this.components.iterator();
	}
}
