/*
 * Runs one step of the chopping loop each time run() is called, returning false without acting
 * when fast tick chopping is configured, the bank is open, the inventory is full, the plugin
 * reports itself active, or the player is animating outside tick-chop mode. For redwood on plane 0
 * it only interacts with the nearest object offering the stored action. Otherwise it looks for the
 * nearest matching tree and either clicks it or walks back to the plugin's working area. The
 * STRINGS table is filled once by the static initializer through the three decode helpers and read
 * by index in run().
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Chopping", priority = 25, register = true)
@Slf4j
public class ChopTask extends Task {

    // Encoded text used by this task, decoded once on class load.
    private static final String[] STRINGS;

    static {
        // Seven slots match indices 0 to 6 read in run().
        STRINGS = new String[7];
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptXor("", "");
        STRINGS[2] = decryptDes("", "");
        STRINGS[3] = decryptCipher("", "");
        STRINGS[4] = decryptXor("", "");
        STRINGS[5] = decryptXor("", "");
        STRINGS[6] = decryptXor("", "");
    }

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    /**
     * Checked only in tick-chop mode, together with grimyHerbIds: a grimy item is used only when
     * none of these ids is held.
     */
    private final int[] herbIds = new int[]{
            249,
            251,
            253,
            255,
    };
    private final int[] grimyHerbIds = new int[]{
            199,
            201,
            203,
            205,
    };

    @Inject
    public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    // Base64-decodes the data and decrypts it with DES, keyed by a digest of the key.
    private static String decryptDes(String data, String key) {
        try {
            // DES needs an 8-byte key, so the digest is cut to 8 bytes by Arrays.copyOf.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in digest, cipher setup or decoding prints the trace and yields null
            // instead of throwing, so class loading carries on.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data and XORs it with the repeating key.
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            // The modulo wraps the key so it repeats, e.g. with a 3-char key the fourth data char
            // is XORed with keyChars[0].
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // Base64-decodes the data and decrypts it with a key made from a digest of the key.
    private static String decryptCipher(String data, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as key material, with no cut to 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (config.fastTickChop()) {
            return false;
        }

        if (Bank.isOpen() || Inventory.isFull()) {
            return false;
        }

        if (plugin.isActive()) {
            return false;
        }

        // On this plane the tree search below is skipped entirely: true after interacting, false
        // if no such object exists.
        if (config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() == 0) {
            TileObject jumpBranch = TileObjects.getNearest(x -> x.hasAction(STRINGS[6]));
            if (jumpBranch == null) {
                return false;
            }
            jumpBranch.interact(STRINGS[0]);
            return true;
        }

        // Tick-chop mode skips this wait so clicks can be sent while the chop animation is still
        // running.
        if (!config.tickChop() && Players.getLocal().isAnimating()) {
            return false;
        }

        // The null check guards null action entries; the same predicate is later passed to
        // interact, so the clicked action is one that matched.
        Predicate<String> chopPredicate = s -> s != null && (s.startsWith(STRINGS[4]) || s.equals(STRINGS[5]));
        // startsWith lets names that extend the configured tree name match too; the 15-tile limit
        // is inclusive.
        TileObject tree = TileObjects.getNearest(x -> x.getName().startsWith(config.tree().getName())
                    && x.distanceTo(Players.getLocal()) <= 15
                    && x.hasAction(chopPredicate));

        // The player must be under 9 tiles from the working area's centre (8 passes, 9 fails); any
        // failed condition falls through to walking back.
        if (tree != null && Players.getLocal().distanceTo(plugin.getWorkingArea().getCenter()) < 9 && Reachable.isInteractable(tree)) {
            if (config.tickChop()) {
                // Returning true after one interaction lets the next run re-check the inventory
                // before chopping.
                if (!Inventory.contains(herbIds) && Inventory.contains(grimyHerbIds)) {
                    Log.info(STRINGS[1]);
                    Inventory.getFirst(grimyHerbIds).interact(STRINGS[2]);
                    return true;
                }
                if (!plugin.hasSupplies()) {
                    System.out.println(STRINGS[3]);
                    return false;
                }
                // Items are used before the tree click in the same call, and then there is a
                // shorter pause than in normal mode.
                plugin.useItems();
                tree.interact(chopPredicate);
                sleep(3);
                return true;
            } else {
                // When no walk is due the player is left in its current action and false is
                // returned.
                if (Movement.shouldWalk()) {
                    tree.interact(chopPredicate);
                    sleep(5);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            Movement.walkTo(plugin.getWorkingArea());
            return true;
        }
    }
}
