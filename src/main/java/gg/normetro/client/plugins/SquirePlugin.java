/*
 * Base for task-driven plugins. startUp builds each class from tasks() through Guice, puts on the
 * EventBus the ones whose TaskDesc asks for it, hands them all to one TaskManager and then calls
 * onStart. Every GameTick runs the manager once. shutDown stops the manager, unregisters those
 * tasks and calls onStop.
 */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

public abstract class SquirePlugin extends Plugin
{
    private final TaskManager manager = new TaskManager();

    /**
     * Only the tasks put on the EventBus, so shutDown unregisters exactly these.
     */
    private final List<Task> registered = new ArrayList<>();

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Inject
    private PluginManager pluginManager;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    protected void startUp()
    {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            // Each class must extend Task and carry TaskDesc; otherwise the cast or the register()
            // read throws.
            Task task = (Task) injector.getInstance(type);
            tasks.add(task);
            if (TaskManager.describe(task).register())
            {
                eventBus.register(task);
                registered.add(task);
            }
        }
        manager.start(tasks);
        onStart();
    }

    @Override
    protected void shutDown()
    {
        manager.stop();
        registered.forEach(eventBus::unregister);
        registered.clear();
        onStop();
    }

    @Subscribe
    public void runTasks(GameTick gameTick)
    {
        manager.onTick();
    }

    public TaskManager getManager()
    {
        return manager;
    }

    // Whether a task has acted in the tick being run.
    public boolean isBusy()
    {
        return manager.isBusy();
    }

    public boolean isPaintDisabled()
    {
        return false;
    }

    /**
     * Stopping through the PluginManager runs shutDown, which empties the manager's list, so a
     * task that calls this mid-tick ends that tick's loop.
     */
    public void forceStop()
    {
        pluginManager.stopPlugin(this);
    }
}
