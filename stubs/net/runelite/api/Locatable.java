// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

// Anything that stands on a tile of the world: the player, objects, ground items.
public interface Locatable
{
    WorldPoint getWorldLocation();

    default int distanceTo(Locatable other)
    {
        return distanceTo(other.getWorldLocation());
    }

    default int distanceTo(WorldPoint point)
    {
        return getWorldLocation().distanceTo(point);
    }
}
