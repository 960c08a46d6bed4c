// Stand-in for the Bukkit server's console: loads the plug-in that plugin.yml names and hands it
// the joins, grants, commands and block events read from standard input (see README).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import de.bananaco.bpermissions.BPermissions;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Console
{
	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		System.setErr(System.out);
		new File("plugins").mkdirs();
		Server server = new Server();
		PluginManager manager = server.getPluginManager();
		PermissionsPlugin permissions = null;
		if (args.length > 0)
		{
			permissions = switch (args[0])
			{
				case "PermissionsEx" -> new PermissionsEx();
				case "GroupManager" -> new GroupManager();
				case "bPermissions" -> new BPermissions();
				default -> throw new IllegalArgumentException("Unknown permission plug-in: " + args[0]);
			};
			manager.addPlugin(permissions);
		}

		// plugin.yml: "main: CLASS", and under "commands:" each "  NAME:" with its "    usage: TEXT".
		String main = null, command = null;
		Map<String, String> usages = new HashMap<String, String>();
		try (BufferedReader yml = new BufferedReader(new InputStreamReader(Console.class.getResourceAsStream("/plugin.yml"))))
		{
			for (String line; (line = yml.readLine()) != null; )
			{
				String value = line.substring(line.indexOf(':') + 1).trim();
				if (line.startsWith("main:"))
				{
					main = value;
				}else if (line.matches("  \\S.*:"))
				{
					usages.put(command = line.trim().replace(":", ""), "");
				}else if (line.startsWith("    usage:"))
				{
					usages.put(command, value);
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		manager.addPlugin(plugin);
		manager.enablePlugin(plugin);

		CommandSender console = message -> System.out.println(message.replaceAll("\u00a7.", ""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			String[] w = line.trim().split("\\s+");
			try
			{
				switch (w[0])
				{
					case "" -> { }
					case "join" -> server.join(new Player(w[1], new Location(new World("world"), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
							Double.parseDouble(w[4])), w.length > 5 && w[5].equals("op")));
					case "perm" ->
					{
						if (permissions != null) permissions.grants("world").grant(w[1], w[2]);
						else player(server, w[1]).addPermission(w[2]);
					}
					case "place" ->
					{
						Block block = new Block(Integer.parseInt(w[2]));
						manager.callEvent(new BlockPlaceEvent(block, player(server, w[1])));
						System.out.println("block type: " + block.getTypeId());
					}
					case "burn" -> printCancelled(manager.callEvent(new BlockBurnEvent(new Block(5))));
					case "spread" -> printCancelled(manager.callEvent(new BlockSpreadEvent(new Block(Integer.parseInt(w[1])))));
					case "ignite" -> printCancelled(manager.callEvent(new BlockIgniteEvent(new Block(0), w.length > 1 ? player(server, w[1]) : null)));
					default ->
					{
						if (w.length < 2 || !w[1].startsWith("/"))
						{
							console.sendMessage("Unknown line: " + line);
							continue;
						}
						CommandSender sender = w[0].equals("console") ? console : player(server, w[0]);
						String name = w[1].substring(1);
						if (!usages.containsKey(name))
						{
							sender.sendMessage("Unknown command: " + name);
						}else if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(w, 2, w.length)))
						{
							// The usage is sent exactly as written, even when it is empty. Bukkit
							// sends nothing for an empty usage and replaces <command> with the
							// label used.
							sender.sendMessage(usages.get(name));
						}
					}
				}
			}catch (RuntimeException e)
			{
				console.sendMessage("Error: " + e);
			}
			for (Player player : server.getOnlinePlayers())
			{
				player.messages.forEach(message -> console.sendMessage("[" + player.getName() + "] " + message));
				player.messages.clear();
			}
		}
	}

	private static Player player(Server server, String name)
	{
		return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No player online named " + name));
	}

	private static void printCancelled(BlockEvent event)
	{
		System.out.println("cancelled: " + event.isCancelled());
	}
}
