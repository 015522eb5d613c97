package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

@TaskDesc(
        name = "Fletching Logs",
        priority = 10
)
public class FletchLogsTask extends Task
{
    private static final int KNIFE_ID = 946;

    private static final String LOG_NAME_SUFFIX;

    static
    {
        LOG_NAME_SUFFIX = decodeXor("", "");
    }

    private final SquireWoodcutterConfig config;

    @Override
    public boolean run()
    {
        if (!config.cutLogs())
            return false;
        if (!Inventory.contains(KNIFE_ID))
            return false;
        if (!Inventory.isFull())
            return false;
        if (Players.getLocal().isAnimating())
            return true;
        if (!Tabs.isOpen(Tab.INVENTORY))
        {
            Tabs.open(Tab.INVENTORY);
            return true;
        }

        Item log = Inventory.getFirst(item -> item.getName().toLowerCase().endsWith(LOG_NAME_SUFFIX));
        if (log == null)
            return false;

        Item knife = Inventory.getFirst(KNIFE_ID);

        if (Production.isOpen())
        {
            Production.choosePreviousOption();
            sleep(4);
            return true;
        }

        log.useOn(knife);
        sleep(2);
        return true;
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

    @Inject
    public FletchLogsTask(SquireWoodcutterConfig config)
    {
        this.config = config;
    }
}
