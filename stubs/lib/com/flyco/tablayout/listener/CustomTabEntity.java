package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

/**
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served here): one tab of a
 * CommonTabLayout, with its title and its selected and unselected icons.
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
