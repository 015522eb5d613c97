// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
    Skill skill;
}
