package com.norvavel.gol.support;

public class SupportMenuProvider implements MenuOwner {
    public final AdFragment fragment;

    public SupportMenuProvider(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Menu2 getMenu() {
        // The menu is created on the first request and then reused while the field stays set.
        if (fragment.menu == null) {
            fragment.menu = new MenuImpl(fragment.menuContext);
        }
        return fragment.menu;
    }
}
