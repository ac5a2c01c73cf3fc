// Stand-in for the Bukkit server API.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The blocks that a ray passes, in order: from the start's own block (y raised by yOffset) to the
 * last block that it enters within maxDistance of the start.
 */
public class BlockIterator
{
  private final Iterator<Block> blocks;

  /**
   * The whole ray is walked here and Iterator is not implemented, unlike Bukkit's lazy
   * BlockIterator.
   */
  public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance)
  {
    double[] position = { start.x, start.y + yOffset, start.z };
    double[] unit = { direction.x, direction.y, direction.z };
    double length = Math.sqrt(unit[0] * unit[0] + unit[1] * unit[1] + unit[2] * unit[2]);
    int[] block = new int[3];
    int[] step = new int[3];
    // next[a]: the distance along the ray at which it crosses the next block face on axis a
    double[] next = new double[3];
    for (int a = 0; a < 3; a++)
    {
      unit[a] /= length;
      block[a] = (int) Math.floor(position[a]);
      step[a] = (int) Math.signum(unit[a]);
      double face = step[a] > 0 ? block[a] + 1 : block[a];
      next[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : (face - position[a]) / unit[a];
    }
    List<Block> walk = new ArrayList<>();
    for (double entered = 0; entered <= maxDistance; )
    {
      walk.add(world.getBlockAt(block[0], block[1], block[2]));
      int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
      entered = next[a];
      block[a] += step[a];
      next[a] += Math.abs(1 / unit[a]);
    }
    blocks = walk.iterator();
  }

  public boolean hasNext()
  {
    return blocks.hasNext();
  }

  public Block next()
  {
    return blocks.next();
  }
}
