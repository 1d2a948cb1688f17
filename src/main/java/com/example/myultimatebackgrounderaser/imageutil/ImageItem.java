/*
 * Plain holder for an image's name and a selected flag, with getters and setters and no other
 * logic; the fields default to null and false.
 */
package com.example.myultimatebackgrounderaser.imageutil;

public class ImageItem {
    String name;
    boolean selected;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
