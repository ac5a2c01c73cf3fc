// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
  private record Handler(JavaPlugin plugin, Listener listener, Method method)
  {
  }

  private final List<Handler> handlers = new ArrayList<>();
  private final Set<JavaPlugin> enabled = new HashSet<>();

  /** Creates the main class that plugin.yml on the class path names. */
  public JavaPlugin loadPlugin()
    throws ReflectiveOperationException
  {
    String main = new PluginDescriptionFile(getClass().getClassLoader()).getMain();
    return (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
  }

  public void enablePlugin(JavaPlugin plugin)
  {
    if (enabled.add(plugin))
    {
      plugin.onEnable();
    }
  }

  public void disablePlugin(JavaPlugin plugin)
  {
    if (enabled.remove(plugin))
    {
      handlers.removeIf(handler -> handler.plugin() == plugin);
      plugin.onDisable();
    }
  }

  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    for (Method method : listener.getClass().getMethods())
    {
      if (method.isAnnotationPresent(EventHandler.class))
      {
        handlers.add(new Handler(plugin, listener, method));
      }
    }
  }

  public void callEvent(Object event)
    throws ReflectiveOperationException
  {
    for (Handler handler : new ArrayList<>(handlers))
    {
      if (handler.method().getParameterTypes()[0].isInstance(event))
      {
        // A handler's exception escapes here, where Bukkit logs it and goes on.
        handler.method().invoke(handler.listener(), event);
      }
    }
  }
}
