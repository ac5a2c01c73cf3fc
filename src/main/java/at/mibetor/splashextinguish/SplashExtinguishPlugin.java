/*
 * Loads settings when the plugin is enabled, builds the listener from them and registers it for
 * events. Any configuration failure is logged and the plugin disables itself instead of running.
 * Settings come from plugins/SplashExtinguish/settings.properties, which is written from the
 * defaults when the file or its directory is missing.
 */
package at.mibetor.splashextinguish;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SplashExtinguishPlugin extends JavaPlugin
{
  private static Logger log;
  private static final Properties defaults = new Properties();
  
  static
  {
    defaults.setProperty("range", "3");
    defaults.setProperty("success-pct", "75");
    // A bare "!" is an empty deny-list, so every potion type extinguishes fire.
    defaults.setProperty("allow-list", "!");
  }
  
  @Override
  public void onEnable()
  {
    log = getLogger();
    Properties props;
    try
    {
      props = configure();
    }
    catch (IOException ex)
    {
      log.log(Level.SEVERE, "Failed to configure!", ex);
      Bukkit.getPluginManager().disablePlugin(this);
      return;
    }
    SplashExtinguishListener sel;
    try
    {
      // NumberFormatException extends IllegalArgumentException, so its handler must come first to
      // tell bad numbers apart from bad allow-list names.
      sel = new SplashExtinguishListener(props);
    }
    catch (NumberFormatException ex)
    {
      log.log(Level.SEVERE, "Erroneous configuration, please enter numbers only!", ex);
      Bukkit.getPluginManager().disablePlugin(this);
      return;
    }
    catch (IllegalArgumentException ex)
    {
      log.log(Level.SEVERE, "Invalid allow-list string in configuration file!", ex);
      Bukkit.getPluginManager().disablePlugin(this);
      return;
    }
    Bukkit.getPluginManager().registerEvents(sel, this);
    log.info("version " + getDescription().getVersion() + " enabled!");
  }
  
  private Properties configure()
    throws IOException
  {
    // Relative path, resolved against the server's working directory.
    File configDir = new File("plugins" + File.separator + "SplashExtinguish");
    File propsFile = new File(configDir, "settings.properties");
    if (!configDir.exists())
    {
      log.info("Config directory not found, creating.");
      if (!configDir.mkdirs()) {
        throw new IOException("Failed to create config directory!");
      }
      createDefaultConfig(propsFile);
      // Returns a copy so that changes to the returned object leave the shared defaults untouched.
      return (Properties) defaults.clone();
    }
    if (!propsFile.exists())
    {
      createDefaultConfig(propsFile);
      return (Properties) defaults.clone();
    }
    // Keys absent from the file fall back to the defaults through getProperty.
    Properties conf = new Properties(defaults);
    try (FileInputStream fis = new FileInputStream(propsFile))
    {
      conf.load(fis);
    }
    return conf;
  }
  
  private void createDefaultConfig(File propsFile)
    throws IOException
  {
    try (FileOutputStream fos = new FileOutputStream(propsFile))
    {
      defaults.store(fos, "SplashExtinguish configuration file");
    }
  }
  
  @Override
  public void onDisable()
  {
    log.info("version " + getDescription().getVersion() + " disabled!");
  }
}
