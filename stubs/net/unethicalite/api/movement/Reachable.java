// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public class Reachable
{
    // No walls here: what stands on the local player's plane can be reached.
    public static boolean isInteractable(TileObject object)
    {
        return object.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
