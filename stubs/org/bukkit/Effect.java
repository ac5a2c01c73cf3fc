// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Effect
{
  /**
   * Only EXTINGUISH is defined, unlike Bukkit's Effect, which has many constants.
   */
  EXTINGUISH
}
