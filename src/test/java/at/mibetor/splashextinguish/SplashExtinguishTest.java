/*
 * Drives the plug-in end to end on the stub server. Each test writes or removes the settings file,
 * has the shared static PluginManager create and enable the main class named in plugin.yml, places
 * fire in a fresh World, and sends a PotionSplashEvent centred in block 0 0 0. Outcomes are read
 * from block types, which are AIR once put out, and from the effects the world recorded. The
 * PluginManager outlives each test, so the @After disable is what drops the old listener before
 * the next test enables a new one.
 */
package at.mibetor.splashextinguish;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;
import org.junit.After;
import org.junit.Test;

/** Runs the plug-in as a server does: loaded from plugin.yml, enabled, and handed splash events. */
public class SplashExtinguishTest
{
  /**
   * The path is relative to the working directory; the tests expect the plug-in to read its
   * settings here and to write defaults here when the file is absent.
   */
  private static final File dir = new File("plugins/SplashExtinguish"), settings = new File(dir, "settings.properties");
  private final World world = new World();
  private JavaPlugin plugin;

  /** Writes these settings, or none at all where null, then loads and enables the plug-in. */
  private void enable(String lines)
    throws Exception
  {
    // The file is deleted first because File.delete fails on a non-empty directory; with null,
    // nothing is left, so the plug-in sees a first run.
    settings.delete();
    dir.delete();
    if (lines != null)
    {
      dir.mkdirs();
      Files.writeString(settings.toPath(), lines);
    }
    plugin = Bukkit.getPluginManager().loadPlugin();
    Bukkit.getPluginManager().enablePlugin(plugin);
  }

  @After
  public void disable()
  {
    // disablePlugin ignores a plug-in that is not enabled, so this is harmless after a test that
    // already disabled mid-way.
    Bukkit.getPluginManager().disablePlugin(plugin);
  }

  private Block fire(int x, int y, int z)
  {
    Block block = world.getBlockAt(x, y, z);
    block.setType(FIRE);
    return block;
  }

  /** Whether a splash with this damage value, at the centre of block 0 0 0, puts out the fire there. */
  private boolean putsOut(int damage)
    throws Exception
  {
    Block own = fire(0, 0, 0);
    Location at = new Location(world, 0.5, 0.5, 0.5);
    // Through the stub Potion, damage & 0xF picks the type: 16385 gives REGEN, 16386 gives SPEED,
    // and 16384 gives none.
    Bukkit.getPluginManager().callEvent(new PotionSplashEvent(new ThrownPotion(new ItemStack(damage), at)));
    return own.getType() == AIR;
  }

  private static Properties load(String text)
    throws Exception
  {
    Properties props = new Properties();
    props.load(new StringReader(text));
    return props;
  }

  @Test
  public void firstEnableWritesDefaultsAndSplashPutsOutFire()
    throws Exception
  {
    enable(null);
    assertEquals(load("range=3\nsuccess-pct=75\nallow-list=!"), load(Files.readString(settings.toPath())));
    assertTrue(putsOut(16385));
  }

  @Test
  public void fullChancePutsOutFiresThatRaysReachWithinDefaultRange()
    throws Exception
  {
    enable("success-pct=100");
    // The asserts expect rays to pass the torch at 1 0 0 but stop at the stone at 0 0 1, expect 3
    // 3 0 to stay lit although it is within range 3, and expect 0 4 0 to lie outside.
    Block pastTorch = fire(2, 0, 0), atRange = fire(0, 3, 0), behindStone = fire(0, 0, 2);
    Block pastRay = fire(3, 3, 0), outOfCube = fire(0, 4, 0);
    world.getBlockAt(1, 0, 0).setType(TORCH);
    world.getBlockAt(0, 0, 1).setType(STONE);
    assertTrue(putsOut(16385));
    assertEquals(AIR, pastTorch.getType());
    assertEquals(AIR, atRange.getType());
    assertEquals(FIRE, behindStone.getType());
    assertEquals(FIRE, pastRay.getType());
    assertEquals(FIRE, outOfCube.getType());
    // There is one effect per fire put out (own, pastTorch, atRange), and the first is at the
    // splash point.
    assertEquals(3, world.getEffects().size());
    assertEquals("EXTINGUISH 0.5 0.5 0.5", world.getEffects().get(0));
  }

  @Test
  public void zeroChancePutsOutOnlyTheFireOnTheSplashBlock()
    throws Exception
  {
    enable("success-pct=0");
    Block near = fire(1, 0, 0);
    assertTrue(putsOut(16385));
    assertEquals(FIRE, near.getType());
    assertEquals(1, world.getEffects().size());
  }

  @Test
  public void allowListLetsThroughListedTypesOrBlocksThemAfterBang()
    throws Exception
  {
    enable("allow-list=REGEN");
    assertTrue(putsOut(16385));
    assertFalse(putsOut(16386));
    assertFalse(putsOut(16384));
    disable();
    // MUNDANE stands for the damage value with no type: 16384 is refused here, although SPEED,
    // also unlisted, gets through.
    enable("allow-list=!REGEN,MUNDANE");
    assertFalse(putsOut(16385));
    assertTrue(putsOut(16386));
    assertFalse(putsOut(16384));
  }

  @Test
  public void badSettingsLeaveThePluginDisabled()
    throws Exception
  {
    enable("range=abc");
    assertFalse(putsOut(16385));
    disable();
    enable("allow-list=FOO");
    assertFalse(putsOut(16385));
  }

  @Test
  public void parseEnumSetSkipsSpacesAroundCommasAndEmptyTokens()
    throws Exception
  {
    Flag includesNull = new Flag();
    // Spaces are trimmed, the empty token between commas is skipped, and MUNDANE is left out of
    // the set but sets the flag.
    assertEquals(EnumSet.of(PotionType.REGEN, PotionType.SPEED), EnumUtil.parseEnumSet("REGEN , ,SPEED,MUNDANE", PotionType.class, "MUNDANE", includesNull));
    assertTrue(includesNull.get());
  }
}
