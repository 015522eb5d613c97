// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileItem implements Locatable
{
    String name;
    WorldPoint worldLocation;

    public void interact(String action)
    {
        Static.getClient().actions.add("interact " + name + ": " + action);
    }
}
