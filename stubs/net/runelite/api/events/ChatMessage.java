// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ChatMessageType;

/**
 * Carries only the type and text, unlike the client's fuller event.
 */
@Value
public class ChatMessage
{
    ChatMessageType type;
    String message;
}
