/*
 * Describes a denied permission together with the title and explanation shown to the user about
 * it.
 */
package com.tg.bookreader.model.bean;

/**
 * 被拒绝的权限及说明
 */
public class PermissionModel {

    private String permission;
    private String title;
    private String description;

    /**
     * All three fields are filled through setters after the no-argument construction.
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
