// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

/**
 * One bank here; the client's enum holds many.
 */
public enum BankLocation
{
    // Near the plugin's tree area.
    FOSSIL_ISLAND_CAMP(new WorldArea(3738, 3803, 4, 4, 0));

    private final WorldArea area;

    BankLocation(WorldArea area)
    {
        this.area = area;
    }

    public WorldArea getArea()
    {
        return area;
    }

    public static BankLocation getNearest()
    {
        return Arrays.stream(values())
            .min(Comparator.comparingInt(location -> Players.getLocal().distanceTo(location.getArea().getNearest())))
            .orElse(null);
    }
}
