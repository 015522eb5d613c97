// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.plugins;

import com.google.inject.Injector;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

// The client's part of loading a plugin.
@Singleton
public class PluginManager
{
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    // Creates the plugin and its injector: its class bound to it, and it installed as a module.
    public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException
    {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder ->
        {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        return plugin;
    }

    public void startPlugin(Plugin plugin)
    {
        // No plugin-changed event is posted here, unlike the client.
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void stopPlugin(Plugin plugin)
    {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
