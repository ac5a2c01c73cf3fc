// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
  private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader());

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  /**
   * This is a plain named logger, not Bukkit's PluginLogger.
   */
  public Logger getLogger()
  {
    return Logger.getLogger(description.getName());
  }

  public PluginDescriptionFile getDescription()
  {
    return description;
  }
}
