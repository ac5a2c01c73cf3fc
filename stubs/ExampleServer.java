// An example that plays a server's part for the plug-in, on the stand-in for the Bukkit API.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer
{
  public static void main(String[] args)
    throws Exception
  {
    // Bukkit's loadPlugin takes a plug-in file; here none is given.
    JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin();
    Bukkit.getPluginManager().enablePlugin(plugin);
    World world = new World();
    List<Block> blocks = new ArrayList<>();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      String[] words = line.split(" ");
      Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
      block.setType(Material.valueOf(words[0]));
      blocks.add(block);
    }
    ThrownPotion potion = new ThrownPotion(new ItemStack(Integer.parseInt(args[0])), new Location(world, 0.5, 0.5, 0.5));
    Bukkit.getPluginManager().callEvent(new PotionSplashEvent(potion));
    blocks.forEach(System.out::println);
    world.getEffects().forEach(System.out::println);
    Bukkit.getPluginManager().disablePlugin(plugin);
  }
}
