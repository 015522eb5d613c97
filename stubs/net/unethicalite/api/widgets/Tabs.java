// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Tabs
{
    public static boolean isOpen(Tab tab)
    {
        return Static.getClient().openTab == tab;
    }

    public static void open(Tab tab)
    {
        Static.getClient().openTab = tab;
    }
}
