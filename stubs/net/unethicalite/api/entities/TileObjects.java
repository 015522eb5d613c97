// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return Static.getClient().objects.stream().filter(filter)
            .min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal()))).orElse(null);
    }

    public static TileObject getNearest(String... names)
    {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter)
    {
        return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
    }
}
