// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
  private final World world;
  final double x, y, z;

  public Location(World world, double x, double y, double z)
  {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld()
  {
    return world;
  }

  public Vector toVector()
  {
    return new Vector(x, y, z);
  }

  @Override
  public String toString()
  {
    // Gives only "x y z", unlike Bukkit's Location, which also names the world, pitch and yaw.
    return x + " " + y + " " + z;
  }
}
