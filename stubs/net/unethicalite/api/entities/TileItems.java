// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
    public static TileItem getNearest(Predicate<TileItem> filter)
    {
        return Static.getClient().groundItems.stream().filter(filter)
            .min(Comparator.comparingInt(item -> item.distanceTo(Players.getLocal()))).orElse(null);
    }
}
