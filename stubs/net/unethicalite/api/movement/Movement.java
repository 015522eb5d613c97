// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

// Walking only records the destination: nobody moves here by itself.
public class Movement
{
    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        // Run flips at once here; in the client it changes only after the game handles the click.
        client.runEnabled = !client.runEnabled;
        client.actions.add("run " + (client.runEnabled ? "on" : "off"));
    }

    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }

    public static void walkTo(WorldPoint destination)
    {
        setDestination(destination);
    }

    public static void walkTo(WorldPoint destination, boolean flag)
    {
        setDestination(destination);
    }

    public static void walkTo(WorldArea area)
    {
        setDestination(area.getNearest());
    }

    public static void setDestination(WorldPoint destination)
    {
        Static.getClient().destination = destination;
        Static.getClient().actions.add("walk to " + destination);
    }
}
