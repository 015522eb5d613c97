// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;
import org.pf4j.ExtensionPoint;

// An extension point: the client loads plugins as pf4j extensions.
public abstract class Plugin implements Module, ExtensionPoint
{
    @Override
    public void configure(Binder binder)
    {
    }

    /**
     * Declares no checked exception, unlike the client's, which may throw Exception.
     */
    protected void startUp()
    {
    }

    protected void shutDown()
    {
    }
}
