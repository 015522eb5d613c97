// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
    private final List<RenderableEntity> children = new ArrayList<>();
    /**
     * No padding here; the client's panel starts with a small border.
     */
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();
}
