// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production
{
    public static boolean isOpen()
    {
        return Static.getClient().productionOpen;
    }

    public static void choosePreviousOption()
    {
        Static.getClient().productionOpen = false;
        Static.getClient().actions.add("choose previous option");
    }
}
