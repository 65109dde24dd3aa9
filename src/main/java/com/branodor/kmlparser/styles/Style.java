/*
 * Groups a named style with its IconStyle, LineStyle and PolyStyle parts. Each part is a separate
 * reference that stays null until its setter runs, so a style may carry any mix of them and
 * readers must check each one for null.
 */
package com.branodor.kmlparser.styles;

public class Style {
    private String name;
    private IconStyle iconStyle;
    private LineStyle lineStyle;
    private PolyStyle polyStyle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public PolyStyle getPolyStyle() {
        return polyStyle;
    }

    public void setPolyStyle(PolyStyle polyStyle) {
        this.polyStyle = polyStyle;
    }
}
