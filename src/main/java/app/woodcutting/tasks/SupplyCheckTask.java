/*
 * Acts only while the plugin uses fast tick chopping, is active and has the bank open. It walks
 * getSupplyIds in order and withdraws one of the first id that the inventory lacks and the bank
 * holds.
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

// Restocks the supplies for tick chopping, one at a time, while the bank is open.
@TaskDesc(name = "Checking supplies", priority = 200)
public class SupplyCheckTask extends Task
{
    private final SquireWoodcutterPlugin plugin;

    @Override
    public boolean run()
    {
        if (!plugin.usesFastTickChop() || !plugin.isActive() || !Bank.isOpen())
        {
            return false;
        }

        for (int id : plugin.getSupplyIds())
        {
            if (!Inventory.contains(id) && Bank.contains(id))
            {
                Bank.withdraw(id, 1, Bank.WithdrawMode.ITEM);
                // Returns at once, so only one item moves per tick and the next tick fetches the
                // next missing one.
                return true;
            }
        }

        return false;
    }

    @Inject
    public SupplyCheckTask(SquireWoodcutterPlugin plugin)
    {
        this.plugin = plugin;
    }
}
