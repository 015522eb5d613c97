// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.widgets.Tab;

// The world that the static API reads and writes. Nothing in it moves or changes by itself:
// the example or a test lays it, the plugin acts on it, and what it did is read back from actions.
public class Client
{
    public Player localPlayer;
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public int runEnergy = 100;
    public boolean runEnabled;
    public WorldPoint destination;
    public Tab openTab = Tab.INVENTORY;
    public boolean productionOpen;
    // What the plugin did, in order, a short line each.
    public final List<String> actions = new ArrayList<>();

    public int getPlane()
    {
        // Read from the local player, so this throws when no player is set; RuneLite's client
        // keeps its own plane.
        return localPlayer.getWorldLocation().getPlane();
    }
}
