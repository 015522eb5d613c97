// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;

// Keeps the overlays that the client draws.
@Singleton
public class OverlayManager
{
    private final List<OverlayPanel> overlays = new CopyOnWriteArrayList<>();

    /**
     * Takes only panels and returns nothing, unlike the client, which takes any overlay and
     * returns whether it was added.
     */
    public void add(OverlayPanel overlay)
    {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay)
    {
        overlays.remove(overlay);
    }

    public List<OverlayPanel> getOverlays()
    {
        return overlays;
    }
}
