// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit
{
  private static final PluginManager pluginManager = new PluginManager();

  public static PluginManager getPluginManager()
  {
    return pluginManager;
  }
}
