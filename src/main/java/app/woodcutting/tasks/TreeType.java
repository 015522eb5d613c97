/*
 * Each tree the plugin can chop, with the object name to look for and the item id of its logs.
 * TEAK's 6333 is the id the tests give Teak logs.
 */
package app.woodcutting.tasks;

public enum TreeType
{
    TEAK("Teak", "Teak tree", 6333),
    MAHOGANY("Mahogany", "Mahogany tree", 6332),
    REDWOOD("Redwood", "Redwood tree", 19669);

    // The start shared by the tree's object name and its logs' name
    private final String name;
    private final String objectName;
    // Its logs' item id
    private final int itemId;

    TreeType(String name, String objectName, int itemId)
    {
        this.name = name;
        this.objectName = objectName;
        this.itemId = itemId;
    }

    public String getName()
    {
        return name;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public int getItemId()
    {
        return itemId;
    }
}
