/*
 * Three tasks are listed from low to high. Low always acts, Failing always throws, and the
 * blocking High follows static flags, since Guice builds the tasks and the test can reach them no
 * other way. Each test sets the flags, posts GameTicks on the injector's EventBus and checks the
 * names recorded in ran.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The framework's rules, on small tasks of the test's own.
class SquirePluginTest
{
    /**
     * Static so the tasks Guice builds can reach these fields; all of them are reset before each
     * test.
     */
    private static final List<String> ran = new ArrayList<>();
    private static boolean highActs;
    private static int highSleeps;
    private static boolean highStops;
    private static boolean stopped;

    private final Injector injector = Guice.createInjector();
    private TestPlugin plugin;

    public static class TestPlugin extends SquirePlugin
    {
        @Override
        protected void onStart()
        {
        }

        @Override
        protected void onStop()
        {
            stopped = true;
        }

        @Override
        protected Class<?>[] tasks()
        {
            // Listed low first, so the order seen in ran must come from priority and not from this
            // array.
            return new Class<?>[]{Low.class, Failing.class, High.class};
        }
    }

    @TaskDesc(name = "Low", priority = 1)
    public static class Low extends Task
    {
        @Override
        public boolean run()
        {
            ran.add("Low");
            return true;
        }
    }

    @TaskDesc(name = "Failing", priority = 5)
    public static class Failing extends Task
    {
        @Override
        public boolean run()
        {
            ran.add("Failing");
            throw new IllegalStateException("failing on purpose");
        }
    }

    @TaskDesc(name = "High", priority = 9, blocking = true)
    public static class High extends Task
    {
        private final TestPlugin plugin;

        /**
         * The forceStop test needs this to be the started plugin.
         */
        @javax.inject.Inject
        public High(TestPlugin plugin)
        {
            this.plugin = plugin;
        }

        @Override
        public boolean run()
        {
            ran.add("High");
            if (highSleeps > 0)
            {
                // High still returns false after sleeping, so Failing and Low run in this tick as
                // well.
                sleep(highSleeps);
            }
            if (highStops)
            {
                plugin.forceStop();
            }
            return highActs;
        }
    }

    @BeforeEach
    void start() throws ReflectiveOperationException
    {
        ran.clear();
        highActs = false;
        highSleeps = 0;
        highStops = false;
        stopped = false;
        PluginManager pluginManager = injector.getInstance(PluginManager.class);
        plugin = pluginManager.loadPlugin(TestPlugin.class);
        pluginManager.startPlugin(plugin);
    }

    private void tick()
    {
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    @Test
    void tasksRunByPriorityAndAFailingTaskDoesNotStopTheOthers()
    {
        // High returns false, Failing throws and is skipped, and Low acts, so Low is the current
        // task.
        tick();
        assertEquals(List.of("High", "Failing", "Low"), ran);
        assertEquals("Low", plugin.getManager().getCurrentTask());
    }

    @Test
    void aBlockingTaskThatActsEndsTheTick()
    {
        // High is blocking and now acts, so Failing and Low never run.
        highActs = true;
        tick();
        assertEquals(List.of("High"), ran);
        assertEquals("High", plugin.getManager().getCurrentTask());
    }

    @Test
    void sleepSkipsThatManyTicks()
    {
        // Tick 1 runs all three tasks (3), ticks 2 and 3 sleep, and tick 4 runs them again (6).
        highSleeps = 2;
        tick();
        tick();
        tick();
        assertEquals(3, ran.size());
        tick();
        assertEquals(6, ran.size());
    }

    @Test
    void forceStopStopsThePlugin()
    {
        highStops = true;
        tick();
        assertTrue(stopped);
        assertEquals(List.of("High"), ran);
        // After the stop the manager's list is empty, so this tick runs nothing.
        tick();
        assertEquals(List.of("High"), ran);
    }
}
