/*
 * Drives the plugin by hand, in place of a running client. It sets the plugin's config, loads the
 * plugin through the PluginManager and fills the shared world, and only then starts it, so
 * anything read at start sees the player and the trees. It then posts three ticks, fills the
 * inventory and posts five more. For each tick it prints the task that last acted and the action
 * lines the plugin added. Overlays are read from the same injector after the ticks, and the plugin
 * is stopped last.
 */
import app.woodcutting.tasks.TreeType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

// The start: does the client's part. Loads the plugin through the client stand-in, lays a small world,
// posts game ticks and prints what the plugin did, then draws its overlay to overlay.png.
public class WoodcutterExample
{
    /**
     * Counts across both postTicks calls, so the printed tick numbers run from 1 to 8.
     */
    private static int tick;

    public static void main(String[] args) throws Exception
    {
        Injector injector = Guice.createInjector();
        ConfigManager configManager = injector.getInstance(ConfigManager.class);
        // Group and keys match SquireWoodcutterConfig, and they are set before loadPlugin so the
        // plugin's config reads them.
        configManager.setConfiguration("squirewoodcutter", "tree", TreeType.TEAK);
        configManager.setConfiguration("squirewoodcutter", "bank", false);
        PluginManager pluginManager = injector.getInstance(PluginManager.class);
        SquireWoodcutterPlugin plugin = pluginManager.loadPlugin(SquireWoodcutterPlugin.class);

        // The same Client that the plugin's static API calls read and write.
        Client world = Static.getClient();
        world.localPlayer = new Player(new WorldPoint(3705, 3835, 0));
        // One tile east of the player; the second tree is two tiles west and three north of the
        // player.
        world.objects.add(new TileObject(9036, "Teak tree", new WorldPoint(3706, 3835, 0), "Chop down", "Examine"));
        world.objects.add(new TileObject(9036, "Teak tree", new WorldPoint(3703, 3838, 0), "Chop down", "Examine"));

        pluginManager.startPlugin(plugin);
        EventBus eventBus = injector.getInstance(EventBus.class);
        postTicks(eventBus, plugin, 3);

        System.out.println("-- the inventory fills with 28 Teak logs");
        for (int i = 0; i < 28; i++)
        {
            world.inventory.add(new Item(6333, "Teak logs"));
        }
        postTicks(eventBus, plugin, 5);

        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays())
        {
            Dimension size = overlay.render(graphics);
            System.out.println("overlay drawn, " + size.width + "x" + size.height + ": overlay.png");
        }
        graphics.dispose();
        ImageIO.write(image, "png", new File("overlay.png"));
        pluginManager.stopPlugin(plugin);
    }

    private static void postTicks(EventBus eventBus, SquireWoodcutterPlugin plugin, int count)
    {
        // Actions only grows, so the entries past its size before a tick are the ones that tick
        // added.
        List<String> actions = Static.getClient().actions;
        for (int i = 0; i < count; i++)
        {
            int seen = actions.size();
            eventBus.post(new GameTick());
            // Shows the last task that acted, which may date from an earlier tick, or null before
            // any task acts, since TaskManager never clears it.
            System.out.println("tick " + ++tick + ", current task: " + plugin.getManager().getCurrentTask());
            actions.subList(seen, actions.size()).forEach(action -> System.out.println("  " + action));
        }
    }
}
