// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
  private final Map<List<Integer>, Block> blocks = new HashMap<>();
  private final List<String> effects = new ArrayList<>();

  /** A block never set is AIR. */
  public Block getBlockAt(int x, int y, int z)
  {
    return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
  }

  public Block getBlockAt(Location location)
  {
    return getBlockAt((int) Math.floor(location.x), (int) Math.floor(location.y), (int) Math.floor(location.z));
  }

  public void playEffect(Location location, Effect effect, int data)
  {
    // Records the effect as text and ignores data, where Bukkit shows the effect to nearby
    // players.
    effects.add(effect + " " + location);
  }

  /** Each effect played, as "EFFECT x y z". */
  public List<String> getEffects()
  {
    return effects;
  }
}
