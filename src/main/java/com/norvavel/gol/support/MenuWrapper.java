/*
 * Menu builder whose addSubMenu creates the item through addInternal and attaches a new
 * SubMenuBuilder to it.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.SubMenu;

public class MenuWrapper extends MenuBuilder {


	public MenuWrapper(Context context) {
		super(context);
	}


	@Override
	public SubMenu addSubMenu(int group, int id, int categoryOrder,
			CharSequence title) {
		// The cast assumes addInternal returns a MenuItemImpl; setSubMenu links that item to the
		// submenu that is returned.
		MenuItemImpl menuItem =  (MenuItemImpl) addInternal(group, id, categoryOrder, title);
		SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, menuItem);
		menuItem.setSubMenu(subMenu);
		return subMenu;
	}

}
