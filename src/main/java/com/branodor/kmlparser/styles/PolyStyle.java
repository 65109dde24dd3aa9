/*
 * Holds two colour ints that never affect each other. color is stored as given, while colorARGB is
 * parsed by Color.parseColor from text such as "#80FF0000".
 */
package com.branodor.kmlparser.styles;

import android.graphics.Color;

public class PolyStyle {
    private int color;
    private int colorARGB;

    public int getColor() {
        return color;
    }

    public int getColorARGB() {
        return colorARGB;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    public void setColorARGB(String color) {
        this.colorARGB = Color.parseColor(color);
    }
}
