package com.norvavel.gol.support;

import android.content.Context;
import android.view.SubMenu;

public class MenuWrapper extends MenuBase {


	public MenuWrapper(Context context) {
		super(context);
	}


	@Override
	public SubMenu addSubMenu(int group, int id, int categoryOrder,
			CharSequence title) {
		// addItem must return a MenuItemImpl or the cast fails. The submenu is attached to its
		// item before being returned.
		MenuItemImpl menuItem =  (MenuItemImpl) addItem(group, id, categoryOrder, title);
		SubMenuImpl subMenu = new SubMenuImpl(getContext(), this, menuItem);
		menuItem.setSubMenu(subMenu);
		return subMenu;
	}

}
