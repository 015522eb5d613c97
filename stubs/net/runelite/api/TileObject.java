// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject implements Locatable
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = List.of(actions);
    }

    public boolean hasAction(String... names)
    {
        return hasAction(Arrays.asList(names)::contains);
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action)
    {
        // Only records the click; the real client sends it to the game, while nothing here
        // changes.
        Static.getClient().actions.add("interact " + name + ": " + action);
    }

    // The first of its actions that matches, as the client's menu would pick it.
    public void interact(Predicate<String> filter)
    {
        interact(actions.stream().filter(filter).findFirst().orElse(null));
    }
}
