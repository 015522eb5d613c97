// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Item
{
    /**
     * Unlike RuneLite's Item, this holds no quantity.
     */
    int id;
    String name;

    public void interact(String action)
    {
        Static.getClient().actions.add("interact " + name + ": " + action);
    }

    public void useOn(Item other)
    {
        Static.getClient().actions.add("use " + name + " on " + (other == null ? null : other.getName()));
    }
}
