package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(name = "Walking to next tile", priority = 80)
public class WalkToNextTile extends Task
{
    private static final String[] actions;

    static {
        actions = new String[] { decodeXor("", "") };
    }

    private static String decodeXor(String encrypted, String key) {
        // First, decode the encrypted string from Base64
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = 0;

        for (char c : encrypted.toCharArray()) {
            output.append((char)(c ^ keyChars[j % keyChars.length]));
            j++;
        }

        return output.toString();
    }

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Inject
    public WalkToNextTile(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run()
    {
        if (!config.fastTickChop())
        {
            return false;
        }

        if (plugin.isBusy()) {
            return false;
        }

        if (Inventory.isFull()) {
            return false;
        }

        if (config.pickUpNest() && plugin.hasNestNearby()) {
            return false;
        }

        if (!Movement.isRunEnabled()) {
            return false;
        }

        TileObject tree = TileObjects.getNearest(x -> x.getName().contains(config.tree().getObjectName()) && x.hasAction(actions[0]));
        if (tree == null) {
            return false;
        }
        TrackedTree trackedTree = TrackedTree.fromTileObject(tree);
        Player player = Players.getLocal();

        if (trackedTree == null) { return false; }

        if (player.distanceTo(tree) <= plugin.getChopDistance()) {
            plugin.useItems();
        }

        if (player.isMoving()){
            return false;
        }

        var walkTile = findWalkTile(tree, trackedTree);

        if (walkTile == null) {
            return false;
        }

        if (walkTile.equals(Players.getLocal().getWorldLocation())) {
            return false;
        }
        Movement.setDestination(walkTile);
        sleep(1);
        return true;
    }

    // Picks a walkable tile of the tree's area directly next to the player
    private WorldPoint findWalkTile(TileObject tree, TrackedTree trackedTree) {
        var playerLocation = Players.getLocal().getWorldLocation();
        return Walker.nearestWalkableTile(tree.getWorldLocation(), tile -> trackedTree.getTiles().contains(tile) && tile.distanceTo(playerLocation) <= 1 && tile.distanceTo(playerLocation) != 0);
    }

}
