/*
 * Holds a system flag and a float brightness level, both set at construction and changeable
 * through setters.
 */
package com.tg.bookreader.model.bean;

public class Light {
    private boolean isSystem;
    private float brightness;

    public Light(boolean isSystem, float brightness) {
        this.isSystem = isSystem;
        this.brightness = brightness;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public float getBrightness() {
        return brightness;
    }

    /**
     * No range is enforced, so any float passed in is stored as is.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
