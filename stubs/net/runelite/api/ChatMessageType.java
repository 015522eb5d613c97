// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api;

public enum ChatMessageType
{
    /**
     * Only two of RuneLite's message types.
     */
    GAMEMESSAGE,
    SPAM
}
