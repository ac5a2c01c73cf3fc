// Stand-in for the Bukkit server API.
package org.bukkit.potion;

import static org.bukkit.potion.PotionType.*;

public class Potion
{
  /** The type that the low four bits of a damage value name; null where they name no effect. */
  private static final PotionType[] byDamage = { null, REGEN, SPEED, FIRE_RESISTANCE, POISON, INSTANT_HEAL,
    NIGHT_VISION, null, WEAKNESS, STRENGTH, SLOWNESS, null, INSTANT_DAMAGE, WATER_BREATHING, INVISIBILITY, null };
  private final PotionType type;

  private Potion(PotionType type)
  {
    this.type = type;
  }

  public static Potion fromDamage(int damage)
  {
    // Only the type is kept, where Bukkit's fromDamage also reads level and splash.
    return new Potion(byDamage[damage & 0xF]);
  }

  public PotionType getType()
  {
    return type;
  }
}
