/*
 * Decides each tick whether to act in the fast chopping mode: it bails out unless that mode is on,
 * the bank is closed, the inventory has room, the plugin is not busy and run energy is above 4,
 * then finds the nearest tree matching the configured type. A tree within the plugin's chop
 * distance gets one of two interactions: a recovery click when no XP has come for 12 ticks, or a
 * repeat click while the plugin reports chopping. The messages and interaction options come from a
 * static string table that is decrypted when the class loads.
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Chopping (fast)", priority = 75, register = true)
public class ChoppingFastTask extends Task {

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Override
    public boolean run() {
        // Any one of these conditions ends the tick with false, so the lower-priority tasks can
        // handle banking, full inventories or an already active plugin.
        if (!config.fastTickChop() || Bank.isOpen() || Inventory.isFull() || plugin.isActive()) {
            return false;
        }

        // With 4 or less run energy the task does nothing, which leaves the player to regain
        // energy before fast chopping resumes.
        if (Movement.getRunEnergy() <= 4) {
            return false;
        }

        Player localPlayer = Players.getLocal();

        if (localPlayer == null) {
            return false;
        }

        WorldPoint worldPoint = localPlayer.getWorldLocation();

        // Run is switched on only inside the plugin's tree area, so walking elsewhere keeps its
        // current run setting.
        if (worldPoint.isInArea(plugin.getTreeArea()) && !Movement.isRunEnabled()) {
            Movement.toggleRun();
        }

        // Matching is by substring of the configured tree's name, so any object whose name
        // contains it counts, and the nearest one wins.
        TileObject tileObject = TileObjects.getNearest(obj -> obj.getName().contains(config.tree().getName()));

        if (tileObject == null) {
            return false;
        }

        TrackedTree trackedTree = TrackedTree.fromTileObject(tileObject);

        // When no TrackedTree can be built from the object, the task logs and stops rather than
        // clicking an untracked tree.
        if (trackedTree == null) {
            Log.info(stringConstants[0]);
            return false;
        }

        // Recovery path: 12 or more ticks without XP, banking off, tree within chop distance,
        // player standing still and an inventory item named like the tree. All five must hold
        // before the interaction is sent and the tick is claimed with true.
        if (plugin.getTicksSinceXp() >= 12 && !config.bank() && tileObject.distanceTo(localPlayer) <= plugin.getChopDistance() && !localPlayer.isMoving() && Inventory.contains(i -> i.getName().contains(config.tree().getName()))) {
            Log.info(stringConstants[1]);
            tileObject.interact(stringConstants[2]);
            return true;
        }

        // The two distance checks differ at the boundary: with a chop distance of 3 and a tree 3
        // tiles away, the recovery click above can fire, but this check then returns false.
        if (tileObject.distanceTo(localPlayer) >= plugin.getChopDistance()) {
            return false;
        }

        // The repeat click is sent only while the plugin reports chopping, followed by sleep(1)
        // before the tick is claimed.
        if (plugin.isChopping()) {
            tileObject.interact(stringConstants[3]);
            sleep(1);
            return true;
        }

        return false;
    }

    static {
        // The int table has to be filled first, because the string table's size, its slot indices
        // and the cipher mode all read from it.
        initIntConstants();
        initStringConstants();
    }
    private static int[] intConstants;
    private static String[] stringConstants;
    @Inject
    public ChoppingFastTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }
    // Decrypts a Base64 string with a key derived from the digest of the second argument
    private static String decryptCipher(String encoded, String key) {
        // Any failure in the digest, key setup, Base64 decoding or decryption is printed and
        // turned into null, so that string slot then holds null.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // Base64-decodes the string, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        // The Base64 bytes are turned into text as UTF-8 before the XOR, so the key is applied per
        // char and not per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int i = intConstants[0];
        // Both counters start from the same constant and advance together, and the modulo wraps
        // the key. The key must be non-empty whenever the decoded text is non-empty, or the modulo
        // throws ArithmeticException.
        while (i < length) {
            char c = encodedChars[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(decoded);
    }
    private static void initIntConstants() {
        intConstants = new int[6];
        ChoppingFastTask.intConstants[0] = (0x86 ^ 0xB9 ^ (0x23 ^ 0x4D)) & (0x95 ^ 0x8C ^ (0xDF ^ 0x97) ^ -" ".length());
        ChoppingFastTask.intConstants[1] = 0x15 ^ 0x10 ^ " ".length();
        ChoppingFastTask.intConstants[2] = " ".length();
        ChoppingFastTask.intConstants[3] = 0 ^ 0xC;
        ChoppingFastTask.intConstants[4] = "  ".length();
        ChoppingFastTask.intConstants[5] = "   ".length();
    }

    private static void initStringConstants() {
        // The string table's length and each slot index come from intConstants. Each slot is
        // filled by one of the two decoders, and a slot whose decoding fails holds null.
        stringConstants = new String[ChoppingFastTask.intConstants[1]];
        ChoppingFastTask.stringConstants[ChoppingFastTask.intConstants[0]] = ChoppingFastTask.decryptCipher("", "");
        ChoppingFastTask.stringConstants[ChoppingFastTask.intConstants[2]] = ChoppingFastTask.decryptCipher("", "");
        ChoppingFastTask.stringConstants[ChoppingFastTask.intConstants[4]] = ChoppingFastTask.decodeXor("", "");
        ChoppingFastTask.stringConstants[ChoppingFastTask.intConstants[5]] = ChoppingFastTask.decryptCipher("", "");
    }
}
