// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
    // Null when nobody is logged in.
    public static Player getLocal()
    {
        return Static.getClient().localPlayer;
    }
}
