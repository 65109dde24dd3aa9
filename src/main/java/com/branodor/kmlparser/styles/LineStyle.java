/*
 * Holds one line's drawing style: an integer color, a width, and a separate ARGB color that is set
 * only by parsing a color string.
 */
package com.branodor.kmlparser.styles;

import android.graphics.Color;

public class LineStyle {
    private int color;
    private int colorARGB;
    private int width;

    public LineStyle(){}

    public LineStyle(int color, int width){
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public int getColorARGB() {
        return colorARGB;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". It throws
     * IllegalArgumentException for an unknown string, and it leaves the color field unchanged.
     */
    public void setColorARGB(String color) {
        this.colorARGB = Color.parseColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
