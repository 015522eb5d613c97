/*
 * Keeps a static list of TrackedTree entries for the fast chopping mode, and getTrackedTree
 * exposes its first entry to other code. Each run in that mode resolves the nearest tree by a name
 * from the decrypted string table. The run clears the list when no such tree exists, removes an
 * entry whose object id is still present, or appends a new entry built from the nearest tree. When
 * no targets are found but an entry exists, it instead walks toward that entry's area.
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@Singleton
@SuppressWarnings("unused")
@TaskDesc(name = "Tracking the tree", priority = 420)
public class TreeTrackingTask extends Task {

    /**
     * Static and shared, so every instance and the static getter see the same entries.
     */
    private static final List<TrackedTree> trackedTrees;
    private long chopTimestamp;
    private final SquireWoodcutterConfig config;

    /**
     * Returns null on an empty list, so callers must check before using the result.
     */
    public static TrackedTree getTrackedTree() {
        return (trackedTrees.isEmpty() ? null : trackedTrees.get(intConstants[0]));
    }

    @Override
    public boolean run() {
        // Outside fast chopping, or when banking is enabled, the list is left untouched.
        if (config.fastTickChop() && !config.bank()) {
            List<TileObject> targets = TileObjects.getAll(obj -> obj.getName().contains(config.tree().getName()));
            TrackedTree firstTracked = (trackedTrees.isEmpty() ? null : trackedTrees.get(intConstants[0]));

            // Only a null result from getAll triggers the walk, not an empty list; the destination
            // is the nearest point of the first entry's area.
            if (targets == null && firstTracked != null) {
                Movement.setDestination(firstTracked.getArea().getNearest());
                return intConstants[1] != 0;
            }

            TileObject nearest = TileObjects.getNearest(stringConstants[intConstants[0]]);

            // With no tree found under the table's name, every entry is dropped at once.
            if (nearest == null) {
                TreeTrackingTask.trackedTrees.clear();
                return false;
            }

            // Removing inside the for-each is followed at once by a return, so the loop never
            // advances after the list changes. At most one entry is dropped per run.
            for (TrackedTree tracked : trackedTrees) {
                TileObject existing = TileObjects.getNearest(tile -> tile.getName().contains(config.tree().getName()) && tile.getId() == tracked.getObjectId());

                if (existing != null) {
                    TreeTrackingTask.trackedTrees.remove(tracked);
                    return false;
                }
            }

            TrackedTree tree = TrackedTree.fromTileObject(nearest);

            // Duplicates are rejected by TrackedTree's own equality, so the same tree is not added
            // twice.
            if (trackedTrees.contains(tree)) {
                return false;
            }

            TreeTrackingTask.trackedTrees.add(tree);
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    static {
        initIntConstants();
        initStringConstants();
        // The list is created after both tables are filled.
        trackedTrees = new ArrayList<>();
    }
    private static int[] intConstants;
    private static String[] stringConstants;
    private static void initStringConstants() {
        stringConstants = new String[TreeTrackingTask.intConstants[1]];
        TreeTrackingTask.stringConstants[TreeTrackingTask.intConstants[0]] = TreeTrackingTask.decryptDes("", "");
    }
    // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the digest of the second argument
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf truncates the digest, or pads it with zeros if shorter, to the key
            // length that intConstants[2] gives. A failure in any step prints the trace and yields
            // null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Inject
    public TreeTrackingTask(SquireWoodcutterConfig config) {
        this.config = config;
    }
    private static void initIntConstants() {
        // The four entries are read as the list index, the run results, the DES key length and the
        // cipher mode.
        intConstants = new int[4];
        TreeTrackingTask.intConstants[0] = (151 + 168 - 164 + 27 ^ 150 + 109 - 121 + 37) & (0x57 ^ 0x17 ^ (0x55 ^ 0xC) ^ -" ".length());
        TreeTrackingTask.intConstants[1] = " ".length();
        TreeTrackingTask.intConstants[2] = 121 + 125 - 148 + 43 ^ 35 + 79 - 87 + 106;
        TreeTrackingTask.intConstants[3] = "  ".length();
    }
}
