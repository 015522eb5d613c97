// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
    private static Client client = new Client();

    public static Client getClient()
    {
        return client;
    }

    // A new world; the example and the tests lay it.
    public static void setClient(Client newClient)
    {
        client = newClient;
    }
}
