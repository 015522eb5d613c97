/*
 * Runs the tasks once per tick in priority order. A pending sleep swallows whole ticks, a task
 * that throws is logged and treated as idle, and a blocking task that acts ends the tick. busy and
 * currentTask record the outcome for the plugin.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager
{
    private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;
    private boolean busy;

    // Highest priority first; ties keep their order.
    public void start(List<Task> newTasks)
    {
        for (Task task : newTasks)
        {
            task.manager = this;
            tasks.add(task);
        }
        // Example: priorities 1, 5, 9 given in that order run as 9, 5, 1. List.sort is stable,
        // which is what keeps ties as given.
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    public void stop()
    {
        tasks.clear();
        sleepTicks = 0;
    }

    public void onTick()
    {
        // Reset first, so a tick spent asleep also reads as not busy.
        busy = false;
        if (sleepTicks > 0)
        {
            // Example: sleep(2) called during tick 1 makes ticks 2 and 3 end here, and tick 4 runs
            // the tasks again.
            sleepTicks--;
            return;
        }
        // By index: a task may stop the plugin, which empties the list
        for (int i = 0; i < tasks.size(); i++)
        {
            // Read before run, because a task that stops the plugin empties the list under it.
            TaskDesc desc = describe(tasks.get(i));
            try
            {
                if (!tasks.get(i).run())
                {
                    continue;
                }
            }
            catch (RuntimeException e)
            {
                log.warn("Task {} failed", desc.name(), e);
                continue;
            }
            busy = true;
            currentTask = desc.name();
            // A non-blocking task that acts lets lower ones run too, so currentTask ends on the
            // last one that acted.
            if (desc.blocking())
            {
                return;
            }
        }
    }

    void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    public static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public boolean isBusy()
    {
        return busy;
    }

    public String getCurrentTask()
    {
        return currentTask;
    }
}
