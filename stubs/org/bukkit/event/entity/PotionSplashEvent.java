// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;

/**
 * There are no affected entities, intensities or cancelling, unlike Bukkit's.
 */
public class PotionSplashEvent
{
  private final ThrownPotion potion;

  public PotionSplashEvent(ThrownPotion potion)
  {
    this.potion = potion;
  }

  public ThrownPotion getPotion()
  {
    return potion;
  }

  public ThrownPotion getEntity()
  {
    return potion;
  }
}
