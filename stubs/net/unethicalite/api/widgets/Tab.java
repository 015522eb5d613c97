// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.widgets;

/**
 * The client's enum has every tab.
 */
public enum Tab
{
    INVENTORY
}
