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

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Checking state",
        priority = 133337,
        register = true
)
public class StateCheckTask extends Task
{
    private static final String BANKING_DONE_MESSAGE;
    private static final String INVENTORY_FULL_MESSAGE;
    private static final String RESTOCK_MESSAGE;

    static
    {
        BANKING_DONE_MESSAGE = decodeXor("", "");
        INVENTORY_FULL_MESSAGE = decodeXor("", "");
        RESTOCK_MESSAGE = decrypt("", "");
    }

    private final SquireWoodcutterPlugin plugin;

    private final SquireWoodcutterConfig config;

    @Override
    public boolean run()
    {
        if (plugin.hasAllSupplies() && Bank.isOpen())
        {
            Log.info(BANKING_DONE_MESSAGE);
            plugin.setActive(false);
            Bank.close();
        }

        if (plugin.isActive())
        {
            return false;
        }

        if (Inventory.isFull() && config.bank())
        {
            Log.info(INVENTORY_FULL_MESSAGE);
            plugin.setActive(true);
            return true;
        }

        if (!plugin.hasSupplies() && (config.fastTickChop() || config.tickChop()))
        {
            Log.info(RESTOCK_MESSAGE);
            plugin.setActive(true);
            return true;
        }

        return false;
    }

    // Base64-decodes the value, then XORs it with the repeating key
    private static String decodeXor(String encodedValue, String key)
    {
        encodedValue = new String(Base64.getDecoder().decode(encodedValue.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedValue = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        char[] encodedChars = encodedValue.toCharArray();
        int length = encodedChars.length;

        for (int i = 0; i < length; ++i)
        {
            char encodedChar = encodedChars[i];
            decodedValue.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(decodedValue);
    }

    private static String decrypt(String encodedData, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Inject
    public StateCheckTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }
}
