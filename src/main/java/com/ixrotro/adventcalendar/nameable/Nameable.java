package com.ixrotro.adventcalendar.nameable;

/**
 * Something that can be found by its name, such as a layer or a view.
 */
public interface Nameable {

	/**
	 * Returns the name of this object.
	 * 
	 * @return The name
	 */
	String getName();
}
