package com.example.myultimatebackgrounderaser.imageutil;

import android.graphics.Typeface;

/**
 * The typefaces of the app's labels and titles. No font file ships, so each is a system
 * typeface.
 */
public enum FontStyle {
    TEXTSTYLE(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

    private final Typeface typeface;

    FontStyle(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
