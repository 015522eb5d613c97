// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.RenderableEntity;

/**
 * Extends nothing here; the client's panel is an Overlay.
 */
public class OverlayPanel
{
    protected final PanelComponent panelComponent = new PanelComponent();

    // The stand-in draws every overlay from the top left of what it is given.
    public void setPosition(OverlayPosition position)
    {
    }

    // Draws the children one below the other and answers their size, then clears them, as each frame.
    public Dimension render(Graphics2D graphics)
    {
        Rectangle border = panelComponent.getBorder();
        int width = 0;
        int y = border.y;
        for (RenderableEntity child : panelComponent.getChildren())
        {
            graphics.translate(border.x, y);
            Dimension size = child.render(graphics);
            graphics.translate(-border.x, -y);
            width = Math.max(width, size.width);
            y += size.height;
        }
        panelComponent.getChildren().clear();
        return new Dimension(Math.max(panelComponent.getPreferredSize().width, border.x + width + border.width),
            y + border.height);
    }
}
