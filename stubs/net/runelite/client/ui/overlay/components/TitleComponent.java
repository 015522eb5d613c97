// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements RenderableEntity
{
    private final String text;
    @Builder.Default
    private final Color color = Color.WHITE;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        graphics.setColor(color);
        // Drawn at the left here; the client centres the title in its width.
        return new Dimension(RenderableEntity.drawText(graphics, text, 0), graphics.getFontMetrics().getHeight());
    }
}
