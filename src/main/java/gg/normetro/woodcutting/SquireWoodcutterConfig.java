/*
 * The plugin's settings, read through RuneLite's ConfigManager under the group squirewoodcutter.
 * Each keyName is the key that the example and the tests set. The defaults chop teak, drop the
 * logs and leave every other mode off.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.TreeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config
{
    @ConfigItem(keyName = "tree", name = "Tree", description = "The tree to chop")
    default TreeType tree()
    {
        return TreeType.TEAK;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank the logs instead of dropping them")
    default boolean bank()
    {
        return false;
    }

    /**
     * The tests show this using the logs on the knife and then choosing the previous option in the
     * production window.
     */
    @ConfigItem(keyName = "cutLogs", name = "Cut logs", description = "Fletch the logs with a knife when the inventory is full")
    default boolean cutLogs()
    {
        return false;
    }

    @ConfigItem(keyName = "fastTickChop", name = "Fast tick chop", description = "Chop from tree to tree in the tree area, with run on")
    default boolean fastTickChop()
    {
        return false;
    }

    @ConfigItem(keyName = "tickChop", name = "Tick chop", description = "Chop with tick manipulation: herb on tar, knife on logs")
    default boolean tickChop()
    {
        return false;
    }

    @ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up the bird nests that fall nearby")
    default boolean pickUpNest()
    {
        return false;
    }
}
