// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class ItemStack
{
  private final short durability;

  /**
   * The int is the durability, where Bukkit's ItemStack(int) takes a type id.
   */
  public ItemStack(int durability)
  {
    this.durability = (short) durability;
  }

  public short getDurability()
  {
    return durability;
  }
}
