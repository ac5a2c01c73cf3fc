/*
 * Puts out fire near where a splash potion lands. The constructor reads a radius, a success
 * percentage and a potion allow-list (a deny-list when it starts with "!") into fields once.
 * onPotionSplash filters each splash against that list and scans a cube of blocks around the
 * landing block for fire. For each fire found, it walks a BlockIterator from the landing point
 * toward that fire, clearing fire blocks with the configured chance until a block outside
 * permeableSet stops the walk.
 */
package at.mibetor.splashextinguish;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class SplashExtinguishListener implements Listener
{
  /**
   * Half-width of the scanned cube and the length of each walk, in blocks.
   */
  private int range;
  /**
   * Compared against rand.nextInt(100), which yields 0 to 99, so a value of 0 or less never
   * succeeds and 100 or more always does.
   */
  private int chance;
  private Set<PotionType> bwSet;
  /**
   * setIncludesNull records whether the list named "MUNDANE", the entry that stands for potions
   * whose type is null.
   */
  private boolean blacklist = false, setIncludesNull;
  private final Random rand = new Random();
  
  public SplashExtinguishListener(Properties props)
  {
    range = Integer.parseInt(props.getProperty("range"));
    chance = Integer.parseInt(props.getProperty("success-pct"));
    String bwList = props.getProperty("allow-list");
    if (isBlacklist(bwList))
    {
      blacklist = true;
      // Strip the "!" so the remaining names parse; "!" alone leaves an empty deny-list.
      bwList = bwList.substring(1);
    }
    Flag includesNull = new Flag();
    try
    {
      // Reflection failures, including an unknown potion name, are rethrown as
      // IllegalArgumentException so the plugin reports them as a bad allow-list.
      bwSet = EnumUtil.parseEnumSet(bwList, PotionType.class, "MUNDANE", includesNull);
      setIncludesNull = includesNull.get();
    }
    catch (IllegalAccessException ex)
    {
      throw new IllegalArgumentException(ex);
    }
    catch (NoSuchMethodException ex)
    {
      throw new IllegalArgumentException(ex);
    }
    catch (InvocationTargetException ex)
    {
      throw new IllegalArgumentException(ex);
    }
  }
  
  private static boolean isBlacklist(String bwList)
  {
    return bwList.startsWith("!");
  }
  
  @SuppressWarnings("deprecation")
@EventHandler
  public void onPotionSplash(PotionSplashEvent evt)
  {
    ThrownPotion tp = evt.getPotion();
    // Clears the 0x40 bit of the item durability before decoding it, so values that differ only in
    // that bit give the same potion.
    Potion potion = Potion.fromDamage(tp.getItem().getDurability() & 0xFFBF);
    PotionType pt = potion.getType();
    // Ignore potions not permitted by the allow-list (a null type is matched by the "MUNDANE" entry)
    if ((pt == null && setIncludesNull && blacklist) || (pt == null && !setIncludesNull && !blacklist) || (pt != null && blacklist && bwSet.contains(potion.getType())) || (pt != null && !blacklist && !bwSet.contains(potion.getType())))return;
    World entWorld = evt.getEntity().getWorld();
    Location entLocation = evt.getEntity().getLocation();
    Block blockAtLoc = entWorld.getBlockAt(entLocation);
    // With range 3 this visits 7 by 7 by 7, or 343 offsets, including the landing block itself.
    for (int x = -range; x <= range; x++) {
      for (int y = -range; y <= range; y++) {
          for (int z = -range; z <= range; z++) {
            if (blockAtLoc.getRelative(x, y, z).getType() == Material.FIRE)
            {
              // Fire in the landing block itself is cleared without a chance roll.
              if (x == 0 && y == 0 && z == 0)
              {
                blockAtLoc.setType(Material.AIR);
                entWorld.playEffect(entLocation, Effect.EXTINGUISH, 0);
              }
              else
              {
                // Walk towards the fire, stopping at the first block that isn't permeable
                BlockIterator bi = new BlockIterator(entWorld, entLocation.toVector(), new Vector(x, y, z), 0.0D, range);
                while (bi.hasNext())
                {
                  Block currentBlock = bi.next();
                  Material type = currentBlock.getType();
                  // FIRE and AIR are both in the permeable set, so the walk carries on past a fire
                  // it has just rolled for. A fire lying on several lines can therefore be rolled
                  // for more than once per splash.
                  if (!this.permeableSet.contains(type)) {
                    break;
                  }
                  if ((type == Material.FIRE) && (this.rand.nextInt(100) < this.chance))
                  {
                    currentBlock.setType(Material.AIR);
                    entWorld.playEffect(entLocation, Effect.EXTINGUISH, 0);
                  }
                }
              }
            }
          }
      }
    }
  }
  
  /**
   * Materials the walk may pass through. The array is declared before permeableSet so it is
   * already filled when that field's initializer runs.
   */
  private final Material[] permeableBlocks = {
    Material.AIR, 
    Material.SAPLING, 
    Material.LEAVES, 
    Material.WEB, 
    Material.LONG_GRASS, 
    Material.DEAD_BUSH, 
    Material.RED_ROSE, 
    Material.YELLOW_FLOWER, 
    Material.RED_MUSHROOM, 
    Material.BROWN_MUSHROOM, 
    Material.TORCH, 
    Material.MOB_SPAWNER, 
    Material.LADDER, 
    Material.SNOW, 
    Material.FENCE, 
    Material.IRON_FENCE, 
    Material.VINE, 
    Material.WATER_LILY, 
    Material.NETHER_FENCE,
    Material.WALL_SIGN, 
    Material.SIGN_POST, 
    Material.BREWING_STAND, 
    Material.BED, 
    Material.FLOWER_POT,
    Material.LEVER, 
    Material.STONE_PLATE, 
    Material.WOOD_PLATE, 
    Material.REDSTONE_TORCH_ON, 
    Material.REDSTONE_TORCH_OFF, 
    Material.STONE_BUTTON, 
    Material.WOOD_BUTTON, 
    Material.TRAP_DOOR, 
    Material.FENCE_GATE, 
    Material.TRIPWIRE_HOOK, 
    Material.TRIPWIRE, 
    Material.REDSTONE_WIRE, 
    Material.DIODE_BLOCK_ON, 
    Material.DIODE_BLOCK_OFF,
    Material.TRIPWIRE_HOOK, 
    Material.TRIPWIRE, 
    Material.IRON_PLATE, 
    Material.GOLD_PLATE, 
    Material.REDSTONE_COMPARATOR_ON, 
    Material.REDSTONE_COMPARATOR_OFF, 
    Material.DAYLIGHT_DETECTOR, 
    Material.HOPPER, 
    Material.CARPET, 
    Material.RAILS, 
    Material.POWERED_RAIL, 
    Material.DETECTOR_RAIL, 
    Material.ACTIVATOR_RAIL, 
    Material.SUGAR_CANE_BLOCK, 
    Material.COCOA, 
    Material.FIRE, 
    Material.CROPS, 
    Material.NETHER_WARTS, 
    Material.CAKE_BLOCK, 
    Material.PUMPKIN_STEM, 
    Material.MELON_STEM, 
    Material.PORTAL, 
    Material.ENDER_PORTAL, 
    Material.DRAGON_EGG, 
    Material.CARROT, 
    Material.POTATO, 
    Material.SKULL, 
    Material.ANVIL };
  /**
   * EnumSet gives constant-time lookups and drops the repeated TRIPWIRE_HOOK and TRIPWIRE entries.
   */
  private final Set<Material> permeableSet = EnumSet.copyOf(Arrays.asList(permeableBlocks));
}
