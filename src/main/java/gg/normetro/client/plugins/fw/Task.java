/*
 * One unit of work for TaskManager. The manager field is set in TaskManager.start, so sleep works
 * only after that.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    TaskManager manager;

    // Whether the task acted this tick.
    public abstract boolean run();

    // No task runs for that many game ticks.
    protected void sleep(int ticks)
    {
        manager.sleep(ticks);
    }
}
