// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class ThrownPotion
{
  private final ItemStack item;
  private final Location location;

  /**
   * Bukkit's ThrownPotion is an interface, with no constructor.
   */
  public ThrownPotion(ItemStack item, Location location)
  {
    this.item = item;
    this.location = location;
  }

  public ItemStack getItem()
  {
    return item;
  }

  public World getWorld()
  {
    return location.getWorld();
  }

  public Location getLocation()
  {
    return location;
  }
}
