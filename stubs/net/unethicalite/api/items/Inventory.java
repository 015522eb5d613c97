// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
    static final int SIZE = 28;

    static List<Item> items()
    {
        return Static.getClient().inventory;
    }

    static Predicate<Item> ofIds(int... ids)
    {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    public static boolean contains(int... ids)
    {
        return contains(ofIds(ids));
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(ofIds(ids));
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static boolean isFull()
    {
        return items().size() >= SIZE;
    }

    public static boolean isEmpty()
    {
        return items().isEmpty();
    }

    public static void dropAll(int... ids)
    {
        dropAll(ofIds(ids));
    }

    public static void dropAll(Predicate<Item> filter)
    {
        for (Item item : remove(filter))
        {
            Static.getClient().actions.add("drop " + item.getName());
        }
    }

    static List<Item> remove(Predicate<Item> filter)
    {
        List<Item> removed = items().stream().filter(filter).collect(Collectors.toList());
        // Items leave at once here; in the client they go only after the game handles the action.
        items().removeAll(removed);
        return removed;
    }
}
