// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** The plugin.yml on a class loader's path; its "key: value" lines read as properties. */
public class PluginDescriptionFile
{
  private final Properties yml = new Properties();

  /**
   * It takes a class loader, where Bukkit's takes a stream or a reader.
   */
  public PluginDescriptionFile(ClassLoader loader)
  {
    try (InputStream in = loader.getResourceAsStream("plugin.yml"))
    {
      yml.load(in);
    }
    catch (IOException ex)
    {
      throw new UncheckedIOException(ex);
    }
  }

  public String getName()
  {
    return yml.getProperty("name");
  }

  public String getMain()
  {
    return yml.getProperty("main");
  }

  public String getVersion()
  {
    return yml.getProperty("version");
  }
}
