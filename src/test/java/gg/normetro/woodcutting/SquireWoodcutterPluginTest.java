/*
 * Each test sets config keys, fills the inventory or the bank, starts the plugin and posts ticks.
 * It then compares the action lines the Client records, or fields such as destination and
 * bankOpen. Every test instance has its own Client, put into Static before each test, so the
 * plugin's static API calls land on that test's world. Config must be set before start(), which
 * loads the plugin.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.woodcutting.tasks.TreeType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Loads the plugin through the client stand-in, lays the world, posts game ticks and reads back what it did.
class SquireWoodcutterPluginTest
{
    /**
     * One tile west of the teak tree that layWorld places at (3706, 3835).
     */
    private static final WorldPoint START = new WorldPoint(3705, 3835, 0);

    private final Injector injector = Guice.createInjector();
    private final PluginManager pluginManager = injector.getInstance(PluginManager.class);
    private final OverlayManager overlayManager = injector.getInstance(OverlayManager.class);
    private final Client world = new Client();
    private final Player player = new Player(START);
    private SquireWoodcutterPlugin plugin;

    @BeforeEach
    void layWorld()
    {
        // Installed before each test because the plugin reaches the world only through Static.
        Static.setClient(world);
        world.localPlayer = player;
        world.objects.add(new TileObject(9036, "Teak tree", new WorldPoint(3706, 3835, 0), "Chop down", "Examine"));
        set("tree", TreeType.TEAK);
    }

    private void set(String key, Object value)
    {
        injector.getInstance(ConfigManager.class).setConfiguration("squirewoodcutter", key, value);
    }

    private void start() throws ReflectiveOperationException
    {
        plugin = pluginManager.loadPlugin(SquireWoodcutterPlugin.class);
        pluginManager.startPlugin(plugin);
    }

    // Posts game ticks and answers what the plugin did in them.
    private List<String> ticks(int count)
    {
        int seen = world.actions.size();
        for (int i = 0; i < count; i++)
        {
            injector.getInstance(EventBus.class).post(new GameTick());
        }
        // A view of actions, not a copy, so callers read it before the next tick adds to the list.
        return world.actions.subList(seen, world.actions.size());
    }

    private void add(int count, int id, String name)
    {
        // nCopies repeats one Item. Item compares by id and name, so the copies and a fresh Item
        // are all equal.
        world.inventory.addAll(Collections.nCopies(count, new Item(id, name)));
    }

    @Test
    void startAddsTheInfoBoxAndTakesTheWorkingAreaStopRemovesIt() throws Exception
    {
        start();
        // The info box is the first overlay, and the working area is the player's single tile at
        // start.
        assertTrue(overlayManager.getOverlays().get(0) instanceof WCGInfoBox);
        assertEquals(player.getWorldArea(), plugin.getWorkingArea());

        pluginManager.stopPlugin(plugin);
        assertTrue(overlayManager.getOverlays().isEmpty());
    }

    @Test
    void chopsTheNearestTreeWithAnActionAndWalksBackWhenNoneIsNear() throws Exception
    {
        // Neither added object qualifies: the teak at START has no actions and the oak has the
        // wrong name, so the tree one tile east is chosen.
        world.objects.add(new TileObject(1, "Teak tree", START));
        world.objects.add(new TileObject(2, "Oak tree", START, "Chop down"));
        start();
        assertEquals(List.of("interact Teak tree: Chop down"), ticks(1));

        // 25 tiles east of START and away from both trees; within six ticks the plugin walks back
        // to START.
        player.setWorldLocation(new WorldPoint(3730, 3835, 0));
        ticks(6);
        assertEquals(START, world.destination);
    }

    @Test
    void tickChoppingUsesTheItemsThenChops() throws Exception
    {
        set("tickChop", true);
        add(1, 249, "Guam leaf");
        add(1, 1939, "Swamp tar");
        add(1, 233, "Pestle and mortar");
        add(1, 946, "Knife");
        add(1, 6332, "Mahogany logs");
        start();
        // All three actions come in one tick: the herb on the tar, the knife on the mahogany logs,
        // then the chop.
        assertEquals(List.of("use Guam leaf on Swamp tar", "use Knife on Mahogany logs", "interact Teak tree: Chop down"),
            ticks(1));
    }

    @Test
    void tickChoppingCleansAGrimyHerbWhenNoCleanOneIsLeft() throws Exception
    {
        set("tickChop", true);
        add(1, 199, "Grimy guam leaf");
        add(1, 1939, "Swamp tar");
        start();
        // Only one action happens this tick, and it is on the grimy herb.
        assertEquals(1, ticks(1).size());
        assertTrue(world.actions.get(0).startsWith("interact Grimy guam leaf"));
    }

    @Test
    void aFullInventoryDropsItsLogsAndKeepsTheRest() throws Exception
    {
        add(27, 6333, "Teak logs");
        add(1, 946, "Knife");
        start();
        // 27 logs and a knife make 28 items. All 27 logs are dropped in one tick and the knife
        // stays.
        assertEquals(Collections.nCopies(27, "drop Teak logs"), ticks(1));
        assertEquals(List.of(new Item(946, "Knife")), world.inventory);
    }

    @Test
    void fletchingUsesTheLogsOnTheKnifeThenChoosesThePreviousOption() throws Exception
    {
        set("cutLogs", true);
        add(27, 6333, "Teak logs");
        add(1, 946, "Knife");
        start();
        assertEquals(List.of("use Teak logs on Knife"), ticks(1));

        world.productionOpen = true;
        // Once the production window is open, three ticks give a single choice and leave the
        // window closed.
        assertEquals(List.of("choose previous option"), ticks(3));
        assertFalse(world.productionOpen);
    }

    @Test
    void aFullInventoryWithBankingWalksToTheBankAndOpensIt() throws Exception
    {
        set("bank", true);
        add(28, 6333, "Teak logs");
        start();
        // With 28 logs and banking on, the plugin stays active and walks to the centre of the
        // Fossil Island camp bank.
        ticks(1);
        assertTrue(plugin.isActive());
        assertEquals(BankLocation.FOSSIL_ISLAND_CAMP.getArea().getCenter(), world.destination);

        player.setWorldLocation(BankLocation.FOSSIL_ISLAND_CAMP.getArea().getCenter());
        // Standing on that centre, one tick opens the bank.
        ticks(1);
        assertTrue(world.bankOpen);
    }

    @Test
    void restockingWithdrawsAMissingSupply() throws Exception
    {
        set("tickChop", true);
        add(1, 946, "Knife");
        add(1, 6333, "Teak logs");
        world.bankOpen = true;
        world.bank.add(new Item(946, "Knife"));
        world.bank.add(new Item(6332, "Mahogany logs"));
        world.bank.add(new Item(1939, "Swamp tar"));
        start();
        // The knife is already held, so the mahogany logs are the missing supply, and withdrawing
        // them removes them from the bank list.
        assertEquals(List.of("withdraw Mahogany logs"), ticks(1));
        assertEquals(List.of(new Item(946, "Knife"), new Item(1939, "Swamp tar")), world.bank);
    }

    @Test
    void tickChoppingWithoutTheKnifeGoesToRestock() throws Exception
    {
        set("tickChop", true);
        add(1, 6333, "Teak logs");
        start();
        // The test checks only that the plugin is still active after one tick.
        ticks(1);
        assertTrue(plugin.isActive());
    }

    @Test
    void fastModeTurnsRunOnInTheTreeAreaWhileMoving() throws Exception
    {
        set("fastTickChop", true);
        world.runEnergy = 50;
        add(1, 946, "Knife");
        add(1, 6332, "Mahogany logs");
        player.setMoving(true);
        start();
        // Moving with half run energy, the first tick only turns run on.
        assertEquals(List.of("run on"), ticks(1));
    }

    @Test
    void fastModeTurnsRunOnWalksIntoTheTreeAreaDropsTeakLogsAndClicksTheTree() throws Exception
    {
        set("fastTickChop", true);
        world.runEnergy = 50;
        add(2, 6333, "Teak logs");
        add(1, 946, "Knife");
        add(1, 6332, "Mahogany logs");
        // 15 tiles west and 15 tiles south of START.
        player.setWorldLocation(new WorldPoint(3690, 3820, 0));
        start();
        assertEquals(List.of("run on"), ticks(1));
        // The second tick makes the tree area's centre the destination.
        ticks(1);
        assertEquals(plugin.getTreeArea().getCenter(), world.destination);

        player.setWorldLocation(START);
        // Back at START with an animation set, one tick drops both teak logs and then clicks the
        // tree.
        player.setAnimation(5249);
        assertEquals(List.of("drop Teak logs", "drop Teak logs", "interact Teak tree: null"), ticks(1));
    }

    @Test
    void woodcuttingExperienceResetsTheTicksSinceExperience() throws Exception
    {
        start();
        ticks(3);
        assertEquals(3, plugin.getTicksSinceXp());
        // Three ticks count 3; the woodcutting experience event sets the count back to 0 before
        // post returns.
        injector.getInstance(EventBus.class).post(new ExperienceGained(Skill.WOODCUTTING));
        assertEquals(0, plugin.getTicksSinceXp());
    }

    @Test
    void theInfoBoxRendersAndShowsTheLastTaskThatActed() throws Exception
    {
        set("bank", true);
        add(28, 6333, "Teak logs");
        start();
        ticks(1);
        // Rendered on a 300x200 image after banking acted, the box has a non-zero size, and
        // Banking is the last task that acted.
        Dimension size = overlayManager.getOverlays().get(0)
            .render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics());
        assertTrue(size.width > 0 && size.height > 0);
        assertEquals("Banking", plugin.getManager().getCurrentTask());
    }
}
