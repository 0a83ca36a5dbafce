/*
 * Tests the menu layer on a 9-slot menu. Layer A holds a switch at slot 0 and a recorder at slot
 * 1, B holds a recorder at slot 1 that clashes with A, and C holds one at slot 2; opening the menu
 * activates A. The tests check per-view layer activation and which clicks are cancelled and passed
 * on to components.
 */
package com.ixrotro.adventcalendar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixrotro.adventcalendar.PluginTest;
import com.ixrotro.adventcalendar.menu.component.Button;
import com.ixrotro.adventcalendar.menu.component.Switch;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;
import com.ixrotro.adventcalendar.menu.item.SwitchInstance;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MenuTest extends PluginTest {
	/**
	 * Slots of the recorder clicks, in order.
	 */
	private final List<Integer> clicked = new ArrayList<Integer>();
	private final List<MenuView> closed = new ArrayList<MenuView>();

	private class Recorder extends Button {
		Recorder(final int slot) {
			super(slot, Material.APPLE, "Recorder");
		}

		@Override
		public void onClick(final MenuView view, final ItemInstance instance, final InventoryClickEvent event) {
			MenuTest.this.clicked.add(this.slot);
		}
	}

	private Menu menu() {
		// Starts on its first face; the two faces differ in material, amount and durability so the
		// tests can tell them apart.
		final Switch lamp = new Switch(0, true, Material.APPLE, 1, (short) 0, "On", new String[0], Material.COAL, 2, (short) 1, "Off", new String[0]) {
			@Override
			public void onSwitch(final MenuView view, final SwitchInstance instance, final InventoryClickEvent event) {}
		};
		return new Menu(this.plugin, "Test", 9, new Layer("A", lamp, new Recorder(1)), new Layer("B", new Recorder(1)), new Layer("C", new Recorder(2))) {
			@Override
			protected void onMenuOpen(final MenuView view) {
				view.activateLayer("A");
			}

			@Override
			protected void onMenuClose(final MenuView view) {
				MenuTest.this.closed.add(view);
			}
		};
	}

	@Test
	public void layersActivatePerViewAndOverlappingOnesAreRefused() throws Exception {
		this.start();
		final Menu menu = this.menu();
		final Player p = this.server.join("Alex");
		menu.open(p);
		final MenuView view = menu.getView(p);
		final Inventory window = view.getInventory();
		try {
			// B shares slot 1 with the active layer A, so this must throw; returning normally
			// fails the test.
			view.activateLayer("B");
			throw new AssertionError("an overlapping layer was activated");
		} catch (final IllegalArgumentException e) {
			assertFalse(view.isActive("B"));
		}
		view.activateLayer("C");
		assertEquals(Material.APPLE, window.getItem(2).getType());
		view.deactivateLayer("A");
		// Deactivating a layer empties its slots to null and leaves C's slot alone.
		assertNull(window.getItem(0));
		assertNull(window.getItem(1));
		assertEquals(Material.APPLE, window.getItem(2).getType());
		view.clearView();
		assertTrue(view.getActiveLayers().isEmpty());
		assertNull(window.getItem(2));
	}

	@Test
	public void clicksAreCancelledAndReachTheComponentAndCloseForgetsTheView() throws Exception {
		this.start();
		final Menu menu = this.menu();
		final Player p = this.server.join("Alex");
		menu.open(p);
		final Inventory window = p.getOpenInventory().getTopInventory();
		assertTrue(this.click(p, 1));
		assertTrue(this.click(p, 0));
		// The click flipped the switch to its second face.
		assertEquals(Material.COAL, window.getItem(0).getType());
		assertEquals(2, window.getItem(0).getAmount());
		this.click(p, 0);
		assertEquals(Material.APPLE, window.getItem(0).getType());
		// Raw slot 20 lies in the player's inventory below the 9 menu slots: shift and double
		// clicks there are cancelled, but a plain click is not.
		assertTrue(this.server.click(p, 20, ClickType.SHIFT_LEFT, new ItemStack(Material.AIR, 0, (short) 0)));
		assertTrue(this.server.click(p, 20, ClickType.DOUBLE_CLICK, new ItemStack(Material.APPLE, 1, (short) 0)));
		assertFalse(this.click(p, 20));
		assertTrue(this.server.click(p, 1, ClickType.LEFT, new ItemStack(Material.DIAMOND, 1, (short) 0)));
		// The click with a diamond on the cursor was cancelled but didn't reach the recorder, so
		// only the first click at slot 1 counts.
		assertEquals(1, this.clicked.size());
		final MenuView view = menu.getView(p);
		p.closeInventory();
		// Closing hands the same view to onMenuClose, and the menu then forgets it.
		assertSame(view, this.closed.get(0));
		assertNull(menu.getView(p));
	}
}
