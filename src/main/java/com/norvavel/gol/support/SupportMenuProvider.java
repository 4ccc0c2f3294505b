/*
 * Creates the fragment's menu from its menuContext the first time getMenu runs and stores it on
 * the fragment, so later calls return that same object.
 */
package com.norvavel.gol.support;

import android.support.v4.app.Fragment;

public class SupportMenuProvider implements MenuOwner {
    public final Fragment fragment;

    public SupportMenuProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Menu2 getMenu() {
        if (fragment.menu == null) {
            fragment.menu = new MenuImpl(fragment.menuContext);
        }
        return fragment.menu;
    }
}
