package com.ixrotro.adventcalendar.menu.item;

import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.component.Switch;

/**
 * The instance of a switch in a view, which remembers the state it shows.
 * 
 * @see Switch
 */
public class SwitchInstance extends ItemInstance {
	// The state, true for the first face of the switch
	private boolean state;

	/**
	 * Private, so instances come from getInstance, which takes the slot from the switch.
	 */
	private SwitchInstance(final int slot, final MenuView view, final boolean state) {
		super(slot, view);
		this.state = state;
	}

	/**
	 * Creates a new instance of a switch in a view.
	 * 
	 * @param state
	 *            The state it starts in
	 * @param s
	 *            The switch
	 * @param view
	 *            The view
	 * @return The instance
	 */
	public static SwitchInstance getInstance(final boolean state, final Switch s, final MenuView view) {
		return new SwitchInstance(s.getSlot(), view, state);
	}

	/**
	 * Flips the state of this instance.
	 */
	public void switchState() {
		// Only flips the flag. The stack in the slot is left as it is.
		this.state = !this.state;
	}

	/**
	 * Returns the state of this instance.
	 * 
	 * @return The state, true for the first face of the switch
	 */
	public boolean getState() {
		return this.state;
	}
}
