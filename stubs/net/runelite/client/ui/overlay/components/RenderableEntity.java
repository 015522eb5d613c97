// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * The client's interface declares only render; drawText exists only here.
 */
public interface RenderableEntity
{
    // Draws itself with its top left at the origin and answers its size.
    Dimension render(Graphics2D graphics);

    // Draws the text at x on the first line, a null text as nothing, and answers its width.
    static int drawText(Graphics2D graphics, String text, int x)
    {
        if (text == null)
        {
            return 0;
        }
        graphics.drawString(text, x, graphics.getFontMetrics().getAscent());
        return graphics.getFontMetrics().stringWidth(text);
    }
}
