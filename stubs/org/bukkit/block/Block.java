// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
  private final World world;
  private final int x, y, z;
  private Material type = Material.AIR;

  public Block(World world, int x, int y, int z)
  {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Material getType()
  {
    return type;
  }

  public void setType(Material type)
  {
    // There is no physics update, unlike Bukkit's setType, which applies physics by default.
    this.type = type;
  }

  public Block getRelative(int dx, int dy, int dz)
  {
    return world.getBlockAt(x + dx, y + dy, z + dz);
  }

  /** "MATERIAL x y z" */
  @Override
  public String toString()
  {
    return type + " " + x + " " + y + " " + z;
  }
}
