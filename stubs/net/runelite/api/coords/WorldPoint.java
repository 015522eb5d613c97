// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api.coords;

import java.util.Arrays;
import lombok.Value;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    // In tiles, the larger of the two axis distances; very far on another plane.
    public int distanceTo(WorldPoint other)
    {
        if (other.plane != plane)
        {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public boolean isInArea(WorldArea... areas)
    {
        return Arrays.stream(areas).anyMatch(area -> area.contains(this));
    }
}
