// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
    public enum WithdrawMode
    {
        ITEM
    }

    public static boolean isOpen()
    {
        return Static.getClient().bankOpen;
    }

    // Opens where the local player stands in a bank's area.
    public static boolean open()
    {
        Static.getClient().bankOpen = Arrays.stream(BankLocation.values())
            .anyMatch(location -> location.getArea().contains(Players.getLocal()));
        return isOpen();
    }

    public static void close()
    {
        Static.getClient().bankOpen = false;
    }

    public static boolean contains(int... ids)
    {
        return Static.getClient().bank.stream().anyMatch(Inventory.ofIds(ids));
    }

    public static void withdraw(int id, int amount, WithdrawMode mode)
    {
        List<Item> bank = Static.getClient().bank;
        for (int i = 0; i < amount && !Inventory.isFull(); i++)
        {
            Item item = bank.stream().filter(Inventory.ofIds(id)).findFirst().orElse(null);
            if (item == null)
            {
                return;
            }
            // Items move at once here, while in the client they move only after the game handles
            // the action.
            bank.remove(item);
            Inventory.items().add(item);
            Static.getClient().actions.add("withdraw " + item.getName());
        }
    }

    public static void depositAllExcept(int... ids)
    {
        // Deposits land in the bank at once, unlike in the client.
        for (Item item : Inventory.remove(Inventory.ofIds(ids).negate()))
        {
            Static.getClient().bank.add(item);
            Static.getClient().actions.add("deposit " + item.getName());
        }
    }
}
