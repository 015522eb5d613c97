// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

@Value
public class WorldArea
{
    int x;
    int y;
    int width;
    int height;
    int plane;

    public boolean contains(Locatable locatable)
    {
        return contains(locatable.getWorldLocation());
    }

    /**
     * Package-private here; RuneLite's WorldArea has a public contains(WorldPoint).
     */
    boolean contains(WorldPoint point)
    {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
            && point.getY() >= y && point.getY() < y + height;
    }

    public WorldPoint getCenter()
    {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    // Its tile nearest to the local player.
    public WorldPoint getNearest()
    {
        WorldPoint player = Players.getLocal().getWorldLocation();
        return new WorldPoint(Math.max(x, Math.min(player.getX(), x + width - 1)),
            Math.max(y, Math.min(player.getY(), y + height - 1)), plane);
    }
}
