package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Picking up nest",
        priority = 500,
        blocking = true
)
public class NestPickupTask extends Task
{
    private static final int MAX_NEST_DISTANCE = 6;

    private static final String INTERACT_ACTION;
    private static final String NEST_NAME;

    static
    {
        INTERACT_ACTION = decrypt("", "");
        NEST_NAME = decrypt("", "");
    }

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Override
    public boolean run()
    {
        if (!config.pickUpNest())
            return false;

        if (plugin.isChopping())
            return false;

        if (Inventory.isFull())
            return false;

        TileItem nest = TileItems.getNearest(item -> item.getName().toLowerCase().contains(NEST_NAME));

        if (nest == null)
            return false;

        if (Players.getLocal().distanceTo(nest) >= MAX_NEST_DISTANCE)
            return false;

        if (Players.getLocal().isMoving())
            return true;

        nest.interact(INTERACT_ACTION);
        return true;
    }

    private static String decrypt(String crypt, String key)
    {
        try
        {
            SecretKeySpec secKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(crypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    public NestPickupTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }
}
