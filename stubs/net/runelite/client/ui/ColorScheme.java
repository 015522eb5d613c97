// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
    /**
     * Plain orange here, not the client's own brand shade.
     */
    public static final Color BRAND_ORANGE = Color.ORANGE;
}
