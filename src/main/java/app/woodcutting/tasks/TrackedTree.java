/*
 * Keys a tree by its object id and the 3x3 area around its tile, so two TrackedTrees for the same
 * tree are equal in sets and maps however the TileObject was fetched. getTiles gives the eight
 * tiles around the tree.
 */
package app.woodcutting.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// A tree that the fast mode remembers, with the ground the player chops it from.
public class TrackedTree
{
    private final int objectId;
    private final WorldArea area;

    private TrackedTree(int objectId, WorldPoint location)
    {
        this.objectId = objectId;
        // Example: a tree at (3706, 3835, 0) gives x 3705 and y 3834, covering 3705..3707 by
        // 3834..3836.
        this.area = new WorldArea(location.getX() - 1, location.getY() - 1, 3, 3, location.getPlane());
    }

    public static TrackedTree fromTileObject(TileObject object)
    {
        // A null object gives null, so callers must check the result.
        return object == null ? null : new TrackedTree(object.getId(), object.getWorldLocation());
    }

    public int getObjectId()
    {
        return objectId;
    }

    // The tree's tile grown by one tile on every side.
    public WorldArea getArea()
    {
        return area;
    }

    // The tiles of the area but the tree's own.
    public List<WorldPoint> getTiles()
    {
        // With width and height 3, getCenter gives x + 1, y + 1, which is the tree's own tile, the
        // one left out.
        WorldPoint tree = area.getCenter();
        List<WorldPoint> tiles = new ArrayList<>();
        for (int x = area.getX(); x < area.getX() + area.getWidth(); x++)
        {
            for (int y = area.getY(); y < area.getY() + area.getHeight(); y++)
            {
                WorldPoint tile = new WorldPoint(x, y, area.getPlane());
                if (!tile.equals(tree))
                {
                    tiles.add(tile);
                }
            }
        }
        return tiles;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof TrackedTree && ((TrackedTree) other).objectId == objectId
            && ((TrackedTree) other).area.equals(area);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(objectId, area);
    }
}
