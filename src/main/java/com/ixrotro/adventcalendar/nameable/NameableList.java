package com.ixrotro.adventcalendar.nameable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of nameables that can also be searched and shortened by name.
 * 
 * @see Nameable
 */
public class NameableList<T extends Nameable> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty list.
	 */
	public NameableList() {
		super();
	}

	/**
	 * Creates a list holding the elements of a collection, in its order.
	 * 
	 * @param elements
	 *            The elements
	 */
	public NameableList(final Collection<? extends T> elements) {
		super(elements);
	}

	/**
	 * Returns the first element with the specified name.
	 * 
	 * @param name
	 *            The name
	 * @return The element or <b>null</b> if none has that name
	 */
	public T get(final String name) {
		// Linear search with equals, so case matters. With duplicate names the earliest one wins.
		for (T element : this)
			if (element.getName().equals(name))
				return element;
		return null;
	}

	/**
	 * Removes the first element with the specified name.
	 * 
	 * @param name
	 *            The name
	 * @return If an element was removed or not
	 */
	public boolean remove(final String name) {
		// get returns T, so this calls ArrayList.remove(Object), not itself. An unknown name
		// passes null, which removes nothing unless the list holds a null.
		return this.remove(this.get(name));
	}
}
