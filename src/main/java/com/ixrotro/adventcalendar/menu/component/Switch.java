/*
 * A two-state component that shows the first item while its state is true and the second item
 * while it is false. activate places the item for the default state and returns a SwitchInstance.
 * Each click flips that instance's state, copies the matching appearance onto the instance and
 * then calls onSwitch.
 */
package com.ixrotro.adventcalendar.menu.component;

import com.ixrotro.adventcalendar.menu.MenuView;
import com.ixrotro.adventcalendar.menu.item.ItemInstance;
import com.ixrotro.adventcalendar.menu.item.SwitchInstance;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Switch extends Clickable {

	private boolean defaultState;

	/**
	 * These fields hold the appearance shown while the state is false. The first appearance is
	 * passed to the superclass.
	 */
	private Material secondIcon;
	private int secondAmount;
	private short secondDurability;
	private String secondName;
	private List<String> secondLore;

	public Switch(final int slot, final boolean defaultState, final Material firstIcon, final int firstAmount, final short firstDurability, final String firstName, final String[] firstLore, final Material secondIcon, final int secondAmount, final short secondDurability, final String secondName, final String[] secondLore) {
		super(slot, firstIcon, firstAmount, firstDurability, firstName, firstLore);
		this.defaultState = defaultState;
		this.secondIcon = secondIcon;
		this.secondAmount = secondAmount;
		this.secondDurability = secondDurability;
		this.secondName = secondName;
		this.secondLore = Arrays.asList(secondLore);
	}

	public void activate(final MenuView view, final boolean state) {
		// When state is true this uses getItem(); when it is false it uses the second item.
		view.getInventory().setItem(this.slot, state ? this.getItem() : this.getSecondItem());
	}

	@Override
	public ItemInstance activate(final MenuView view) {
		this.activate(view, this.defaultState);
		// The returned instance is stored by MenuView and handed back to onClick for this slot.
		return SwitchInstance.getInstance(this.defaultState, this, view);
	}

	@Override
	public void onClick(final MenuView view, final ItemInstance instance, final InventoryClickEvent event) {
		// The cast relies on the instance being the SwitchInstance that activate(MenuView)
		// produced.
		SwitchInstance switchInstance = (SwitchInstance) instance;
		// The state is flipped before it is read. For example, a default state of true becomes
		// false on the first click, so the second appearance is copied.
		switchInstance.switchState();
		boolean state = switchInstance.getState();
		instance.setIcon(state ? this.icon : this.secondIcon);
		instance.setAmount(state ? this.amount : this.secondAmount);
		instance.setDurability(state ? this.durability : this.secondDurability);
		instance.setName(state ? this.name : this.secondName);
		instance.setLore(state ? this.lore : this.secondLore);
		this.onSwitch(view, switchInstance, event);
	}

	/**
	 * The default version throws, so a subclass overrides it to act on the new state.
	 */
	public void onSwitch(final MenuView view, final SwitchInstance instance, final InventoryClickEvent event) {
		throw new UnsupportedOperationException("This switch has no function");
	}

	public boolean getDefaultState() {
		return this.defaultState;
	}

	public ItemStack getSecondItem() {
		// Builds a fresh stack from the second fields on each call, then applies the second name
		// and lore.
		return ItemInstance.changeLore(ItemInstance.changeName(new ItemStack(this.secondIcon, this.secondAmount, this.secondDurability), this.secondName), this.secondLore);
	}

	public Material getSecondIcon() {
		return this.secondIcon;
	}

	public int getSecondAmount() {
		return this.secondAmount;
	}

	public short getSecondDurability() {
		return this.secondDurability;
	}

	public String getSecondName() {
		return this.secondName;
	}

	public List<String> getSecondLore() {
		return this.secondLore;
	}
}
