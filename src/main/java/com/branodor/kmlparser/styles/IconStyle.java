/*
 * Holds one icon URL string for a style. It is null until setUrlIcon runs.
 */
package com.branodor.kmlparser.styles;

public class IconStyle {
    private String urlIcon;

    public String getUrlIcon() {
        return urlIcon;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }
}
