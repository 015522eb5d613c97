/*
 * Drops matching items when chopping cannot go on: it stays idle when banking, fast tick chopping
 * or log cutting is configured, and otherwise acts when the inventory is full or no tree with a
 * matching name exists. It returns true only when a drop was issued.
 */
package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping logs", priority = 5, blocking = true)
public class DropLogsTask extends Task {

    // Encoded text used by this task, decoded once on class load.
    private static final String[] STRINGS;

    static {
        STRINGS = new String[1];
        STRINGS[0] = decryptXor("", "");
    }

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Inject
    public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    // Base64-decodes the data and XORs it with the repeating key.
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Override
    public boolean run() {
        if (config.bank() || config.fastTickChop() || config.cutLogs()) {
            return false;
        }

        // Uses contains, not ChopTask's startsWith, and applies no distance or action filter, so
        // any matching object in range of the lookup counts.
        TileObject tree = TileObjects.getNearest(x -> x.getName().contains(config.tree().getName()));
        // Case-insensitive, e.g. a tree named "Oak" matches an item "Oak logs" since "oak logs"
        // contains "oak"; an exact match on the stored name also qualifies.
        Predicate<Item> predicate = item -> item.getName().toLowerCase().contains(
                config.tree().getName().toLowerCase()) || item.getName().equals(
                        STRINGS[0]);

        if (Inventory.isFull() || tree == null) {
            // With nothing matching, false is returned so no action is reported.
            if (Inventory.getFirst(predicate) == null)
                return false;
            Inventory.dropAll(predicate);
            return true;
        }
        // Reached while the inventory has room and a matching tree exists.
        return false;
    }
}
