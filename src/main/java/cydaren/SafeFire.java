/*
 * Bukkit plugin that cancels or undoes fire events according to five boolean flags. The flags are
 * read from a key/value text file in the plugin's data folder on enable and can be changed at
 * runtime by the sf command. onEnable writes the default Settings lines when the folder is
 * missing, then parses each loaded line into the flags before registering the listeners and
 * building the xPermission checker that command and placement checks consult. A command rewrites
 * the flag lines of Settings and saves the whole array back, so the file follows the current
 * flags.
 */
package cydaren;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SafeFire extends JavaPlugin implements Listener
{
	/**
	 * Created at the end of onEnable; onCommand and onBlockPlace dereference it, so it must be set
	 * before any event or command arrives.
	 */
	public xPermission xPermissions;
	/**
	 * A true value blocks the matching fire behaviour; the initial values here are the defaults
	 * written into Settings, since field initializers run before the Settings array is built.
	 */
	public boolean disableFire = false;
	public boolean disableIgnite = false;
	public boolean disableBurn = true;
	public boolean disableSpread = true;
	public boolean alertAdmins = true;
	
	// The default settings:
	
	String[] Settings =
		{
			"#",
			"# SafeFire's configuration file:",
			"#",
			"# - This is version 1.7 of SafeFire. There aren't many settings yet.",
			"#",
			"#",
			"",
			"DisableFire: " + disableFire,
			"DisableIgnite: " + disableIgnite,
			"DisableBurn: " + disableBurn,
			"DisableSpread: " + disableSpread,
			"AlertAdmins: " + alertAdmins
		};
	
	/**
	 * Static helpers that read and write text files inside plugins/SafeFire, a path resolved
	 * relative to the process working directory.
	 */
	public static class Properties
	{
		private static String pluginName = "SafeFire";
		private static String pluginFolder = "plugins";
		
		/**
		 * Returns the lines that are neither blank nor start with '#', in file order, or null when
		 * the folder is absent. A missing file or read error is swallowed and keeps whatever lines
		 * were collected before it; the default file yields five lines, starting with
		 * "DisableFire: false".
		 */
		public static String[] Load(String fileName)
		{
			if (Exist())
			{
				List<String> results = new ArrayList<String>();
				try
				{
					FileReader fstream = new FileReader(pluginFolder + File.separator + pluginName + File.separator + fileName);
					BufferedReader in = new BufferedReader(fstream);
					String line = null;
					while ((line = in.readLine()) != null)
					{
						if (!line.startsWith("#") && !line.isEmpty())
						{
							results.add(line);
						}
					}
					in.close();
				}catch (IOException e) { }
				
				return results.toArray(new String[results.size()]);
				
			}else return null;
		}
		
		/**
		 * Writes each entry followed by the platform line separator, replacing any existing file,
		 * and creates the folder first when it is missing. Failures are swallowed, so callers get
		 * no signal that nothing was written.
		 */
		public static void Save(String fileName, String[] content)
		{		
			if (Exist())
			{
				try
				{
					FileWriter fstream = new FileWriter(pluginFolder + File.separator + pluginName + File.separator + fileName);
					BufferedWriter out = new BufferedWriter(fstream);
		
					for (String line : content)
					{
						out.write(line + System.getProperty("line.separator"));
					}
					
					out.close();
					
				}catch (Exception e){ }
			}else
			{
				File Folder = new File(pluginFolder + File.separator + pluginName);
				File file = new File(pluginFolder + File.separator + pluginName + File.separator + fileName);
				
				try
				{
					// mkdir creates only the last directory level, so this relies on the plugins
					// folder already existing.
					Folder.mkdir();
					file.createNewFile();
					FileWriter fstream = new FileWriter(pluginFolder + File.separator + pluginName + File.separator + fileName);
					BufferedWriter out = new BufferedWriter(fstream);
		
					for (String line : content)
					{
						out.write(line + System.getProperty("line.separator"));
					}
					
					out.close();
					
				}catch (Exception e){ }
			}
		}
		
		/**
		 * Checks only the folder, not the file, so Load and Save treat an existing folder without
		 * a config file as present.
		 */
		public static boolean Exist()
		{
			File Folder = new File(pluginFolder + File.separator + pluginName);
			
			if (Folder.exists() && Folder.isDirectory())
			{
				return true;
			}else return false;
		}
	}
	
	@Override
    public void onEnable()
    {
		try
		{
			// Defaults are written only when the folder is missing; a folder without the file
			// makes Load return an empty array and leaves the flags at their initial values.
			if (!Properties.Exist())
			{
				Properties.Save("config.yml", Settings);
			}
				
			// If Save failed and Load returns null, this loop throws, and the catch below skips
			// parsing and keeps the initial flags.
			for (String word : Properties.Load("config.yml"))
			{
				// The value is whatever follows the "Key:" part of the line
				String value = word.substring(word.indexOf(':') + 1).trim();
				// Keys match case-insensitively by prefix, and parseBoolean gives true only for
				// "true" in any case, so "DisableBurn: yes" sets disableBurn to false.
				if (word.toLowerCase().startsWith("disablefire"))
				{
					disableFire = Boolean.parseBoolean(value);
				}
				if (word.toLowerCase().startsWith("disableignite"))
				{
					disableIgnite = Boolean.parseBoolean(value);
				}
				if (word.toLowerCase().startsWith("disableburn"))
				{
					disableBurn = Boolean.parseBoolean(value);
				}
				if (word.toLowerCase().startsWith("disablespread"))
				{
					disableSpread = Boolean.parseBoolean(value);
				}
				if (word.toLowerCase().startsWith("alertadmins"))
				{
					alertAdmins = Boolean.parseBoolean(value);
				}
			}
		}catch (Exception e) { }
		
    	// Runs even if parsing failed, because the try above swallows every exception.
    	getServer().getPluginManager().registerEvents(this, this);
    	xPermissions = new xPermission(this);
	}

	/**
	 * Only players are handled; other senders get false with no message. With exactly two
	 * arguments, every flag whose name is a substring of the first argument is set from the second
	 * and the file is rewritten. For example, "/sf fireignite true" sets both disableFire and
	 * disableIgnite, and an unmatched name still saves and returns true.
	 */
	public boolean onCommand(CommandSender player, Command command, String commandLabel, String[] args)
	{
		if (player instanceof Player)
		{
			if (xPermissions.hasPermissions((Player)player, "SafeFire.commands"))
			{
				if (command.getName().equalsIgnoreCase("sf"))
				{
					if (args.length == 2)
					{
						if (args[0].toLowerCase().contains("fire") && (Boolean.parseBoolean(args[1]) || !Boolean.parseBoolean(args[1])))
						{
							disableFire = Boolean.parseBoolean(args[1]);
							
							// For the disable flags, true is reported as "disabled".
							player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "Fire" + ChatColor.GRAY + " has been " + ChatColor.RED +
												(Boolean.parseBoolean(args[1]) ? "disabled." : "enabled."));
						}
						if (args[0].toLowerCase().contains("ignite") && (Boolean.parseBoolean(args[1]) || !Boolean.parseBoolean(args[1])))
						{
							disableIgnite = Boolean.parseBoolean(args[1]);
							
							player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "Fire ignite" + ChatColor.GRAY + " has been " + ChatColor.RED +
												(Boolean.parseBoolean(args[1]) ? "disabled." : "enabled."));
						}
						if (args[0].toLowerCase().contains("burn") && (Boolean.parseBoolean(args[1]) || !Boolean.parseBoolean(args[1])))
						{
							disableBurn = Boolean.parseBoolean(args[1]);
							
							player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "Fire burn" + ChatColor.GRAY + " has been " + ChatColor.RED +
												(Boolean.parseBoolean(args[1]) ? "disabled." : "enabled."));
						}
						if (args[0].toLowerCase().contains("spread") && (Boolean.parseBoolean(args[1]) || !Boolean.parseBoolean(args[1])))
						{
							disableSpread = Boolean.parseBoolean(args[1]);
							
							player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "Fire spread" + ChatColor.GRAY + " has been " + ChatColor.RED +
												(Boolean.parseBoolean(args[1]) ? "disabled." : "enabled."));
						}
						if (args[0].toLowerCase().contains("alert") && (Boolean.parseBoolean(args[1]) || !Boolean.parseBoolean(args[1])))
						{
							alertAdmins = Boolean.parseBoolean(args[1]);
							
							// The wording is inverted here because a true alertAdmins means alerts
							// are switched on.
							player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "Fire alert" + ChatColor.GRAY + " has been " + ChatColor.RED +
												(Boolean.parseBoolean(args[1]) ? "enabled." : "disabled."));
						}
						
						// Indices 7 to 11 are the flag lines of the Settings array; they must stay
						// in step with its layout, or header lines would be overwritten.
						Settings[7] = "DisableFire: " + disableFire;
						Settings[8] = "DisableIgnite: " + disableIgnite;
						Settings[9] = "DisableBurn: " + disableBurn;
						Settings[10] = "DisableSpread: " + disableSpread;
						Settings[11] = "AlertAdmins: " + alertAdmins;
						
						Properties.Save("config.yml", Settings);
						
						return true;
						
					}else
					{
						// A wrong argument count falls through to return false.
						player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "/sf <fire|ignite|burn|spread|alert> <true|false>");
					}
				}					
			}else
			{
				player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + "You do not have permission to access this command.");
			}
		}
		return false;
	}
	
	/**
	 * For a placed block of type 51 by a player lacking SafeFire.place: when fire is allowed and
	 * alerts are on, every online holder of SafeFire.commands is told, with the placer's own
	 * location rather than the block's; when disableFire is set, the placer is warned and the
	 * block is set to type 0. Holders of SafeFire.place skip all of this.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		if (event.getBlockPlaced().getTypeId() == 51)
		{
			if (!xPermissions.hasPermissions(event.getPlayer(), "SafeFire.place"))
			{
				if (!disableFire)
				{
					if (alertAdmins)
					{
						for (Player player : Bukkit.getServer().getOnlinePlayers())
						{
							if (xPermissions.hasPermissions(player, "SafeFire.commands"))
							{
								player.sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + event.getPlayer().getName() +
													ChatColor.GRAY +" has started a fire at: " + event.getPlayer().getLocation().toString() +  "!");
							}
						}
					}
				}else{
					event.getPlayer().sendMessage(ChatColor.GRAY + "[SafeFire] " + ChatColor.RED + " You are not allowed to place fire.");
					// The event is not cancelled; the placed block is overwritten in place
					// instead.
					event.getBlockPlaced().setTypeId(0);
				}
			}
		}
	}
	
	@EventHandler
    public void onBlockBurn(BlockBurnEvent event)
	{
        // Keeps a cancellation made earlier by another listener and otherwise cancels exactly when
        // disableBurn is set; the spread and ignite handlers use the same pattern.
        event.setCancelled(event.isCancelled() ? true : disableBurn);
    }
	
	@EventHandler
    public void onBlockSpread(BlockSpreadEvent event)
	{
    	// Spread events on blocks of type 3 are left untouched whatever disableSpread says.
    	if (event.getBlock().getTypeId() != 3)
    	{
    		event.setCancelled(event.isCancelled() ? true : disableSpread);
    	}
    }
	
	@EventHandler
    public void onBlockIgnite(BlockIgniteEvent event)
	{
		// Only ignitions with no player are affected; player-caused ignitions pass through
		// unchanged.
		if (event.getPlayer() == null)
		{
			event.setCancelled(event.isCancelled() ? true : disableIgnite);
		}
	}
}
