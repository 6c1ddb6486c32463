/*
 * Immutable set of four theme colors. One constructor can swap any of the colors for a built-in
 * default, chosen by a bitmask.
 */
package ui.theme;

import android.graphics.Color;

public final class ThemeColors {
    public final int backgroundColor;
    public final int accentColor;
    public final int textColor;
    public final int surfaceColor;

    // Each set bit in defaultsMask replaces the matching argument with its default color
    public ThemeColors(int backgroundColor, int accentColor, int textColor, int surfaceColor, int defaultsMask) {
        // Bits 1, 2, 4 and 8 map to background, accent, text and surface. For example, mask 5
        // replaces background and text and keeps the given accent and surface.
        backgroundColor = (defaultsMask & 1) != 0 ? Color.parseColor("#F0F2F6") : backgroundColor;
        accentColor = (defaultsMask & 2) != 0 ? Color.parseColor("#4CAA9C") : accentColor;
        textColor = (defaultsMask & 4) != 0 ? Color.parseColor("#242424") : textColor;
        surfaceColor = (defaultsMask & 8) != 0 ? Color.parseColor("#ffffff") : surfaceColor;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.surfaceColor = surfaceColor;
    }

    /**
     * Stores all four colors as given, which gives the same result as the masked constructor with
     * mask 0.
     */
    public ThemeColors(int backgroundColor, int accentColor, int textColor, int surfaceColor) {
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.surfaceColor = surfaceColor;
    }

}
