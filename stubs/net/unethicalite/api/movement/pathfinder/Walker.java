// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.movement.pathfinder;

import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;

public class Walker
{
    private static final int SEARCH_RADIUS = 3;

    // The tile nearest the point, within a few tiles, that the filter accepts; no walls here.
    public static WorldPoint nearestWalkableTile(WorldPoint point, Predicate<WorldPoint> filter)
    {
        WorldPoint nearest = null;
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++)
        {
            for (int dy = -SEARCH_RADIUS; dy <= SEARCH_RADIUS; dy++)
            {
                WorldPoint tile = new WorldPoint(point.getX() + dx, point.getY() + dy, point.getPlane());
                if (filter.test(tile) && (nearest == null || tile.distanceTo(point) < nearest.distanceTo(point)))
                {
                    nearest = tile;
                }
            }
        }
        return nearest;
    }
}
