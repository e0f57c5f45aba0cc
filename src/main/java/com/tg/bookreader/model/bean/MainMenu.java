/*
 * Feeds one bottom tab's title and its selected and unselected icons to the FlycoTabLayout tab bar
 * through the CustomTabEntity interface.
 */
package com.tg.bookreader.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部菜单
 */
public class MainMenu implements CustomTabEntity {

    private String title;
    /**
     * Icons are int resource ids, handed to the tab bar unchanged.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    public MainMenu(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
