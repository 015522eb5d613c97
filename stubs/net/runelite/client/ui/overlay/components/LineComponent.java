// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements RenderableEntity
{
    private static final int GAP = 10;

    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Always white here; the client's line takes left and right colours.
        graphics.setColor(Color.WHITE);
        int leftWidth = RenderableEntity.drawText(graphics, left, 0);
        int rightWidth = RenderableEntity.drawText(graphics, right, leftWidth + GAP);
        return new Dimension(leftWidth + GAP + rightWidth, graphics.getFontMetrics().getHeight());
    }
}
