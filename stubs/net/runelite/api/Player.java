// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
    private WorldPoint worldLocation;
    private int animation = -1;
    /**
     * Set by hand here; nothing in this stub moves the player.
     */
    private boolean moving;

    public Player(WorldPoint worldLocation)
    {
        this.worldLocation = worldLocation;
    }

    public boolean isAnimating()
    {
        return animation != -1;
    }

    public WorldArea getWorldArea()
    {
        return new WorldArea(worldLocation.getX(), worldLocation.getY(), 1, 1, worldLocation.getPlane());
    }
}
