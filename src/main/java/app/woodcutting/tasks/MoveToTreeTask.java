package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Moving to next tree",
        priority = 100
)
public class MoveToTreeTask extends Task
{
    private static final int MIN_RUN_ENERGY = 5;
    private static final int LOG_ID = 6333;

    private static final String TREE_ACTION;

    static
    {
        TREE_ACTION = decrypt("", "");
    }

    private final SquireWoodcutterPlugin plugin;

    private final SquireWoodcutterConfig config;

    @Override
    public boolean run()
    {
        if (!config.fastTickChop())
            return false;

        if (plugin.isActive())
            return false;

        Player localPlayer = Players.getLocal();
        if (localPlayer == null)
            return false;

        if (!Movement.shouldWalk())
            return false;

        if (Movement.getRunEnergy() >= MIN_RUN_ENERGY && !Movement.isRunEnabled())
        {
            Movement.toggleRun();
            return true;
        }

        if (!plugin.getTreeArea().contains(localPlayer))
        {
            Movement.walkTo(plugin.getTreeArea().getCenter(), false);
            return true;
        }

        TileObject nearest = TileObjects.getNearest(obj -> obj.getName().contains(config.tree().getObjectName()));

        if (nearest == null)
        {
            TrackedTree tracked = TreeTrackingTask.getTrackedTree();

            if (tracked != null)
            {
                Movement.setDestination(tracked.getArea().getNearest());
                return true;
            }

            return false;
        }
        if (!config.bank())
        {
            if (Inventory.contains(LOG_ID))
                Inventory.dropAll(LOG_ID);
        }

        if (nearest.distanceTo(localPlayer) >= plugin.getChopDistance())
        {
            nearest.interact(TREE_ACTION);
            return true;
        }

        return false;
    }

    private static String decrypt(String encryptedText, String secretKey)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    public MoveToTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }
}
