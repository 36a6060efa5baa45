/*
 * Serves as the plugin's entry point: enabling it loads the permitted names and registers the
 * teleport listener, and onCommand handles tph. A listed player can block, unblock or query the
 * chunk they stand in, jump to coordinates, drop to a lower opening, or pull every online player
 * to themselves; the console reloads, adds or removes names. Each subcommand block rechecks the
 * arg count, the tph name and, for players, list membership, and a failed check returns false,
 * which Bukkit answers with the usage text.
 */
package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TpHelp extends JavaPlugin {
	
	public final MyPlayerListener playerListener = new MyPlayerListener();

   public void onEnable()
   {
	   PluginManager pm = getServer().getPluginManager();
	   // Fills TPHUtils.users before any command arrives; without a users.txt every player
	   // subcommand fails the membership check and returns false.
	   TPHUtils.readInUsers();
	   pm.registerEvents(playerListener, this);
   }
   
   public void onDisable()
   {
	   
   }
   
   public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
   { 
      
	   // The server hands the command's own name apart from its args; the checks below read it as args[0].
	   args = (cmd.getName() + " " + String.join(" ", args)).split(" ");
	   // Player blocks run in order; when args[1] names another subcommand, control falls through
	   // to the next block, while a wrong command name or an unlisted sender returns false at
	   // once.
	   if (sender instanceof Player && args.length == 2) 
	   { 
		   if(args.length == 2)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
			
           if(args[1].equalsIgnoreCase("setnotp"))
           { 
        	   Player setter = (Player) sender;
        	   Location loc = setter.getLocation();
        	   World world = setter.getWorld();
        	   // The sender's current chunk is used; adding the same chunk twice stores two
        	   // entries.
        	   Chunk toAdd = world.getChunkAt(loc);
        	   AddedChunks.addNewChunk(toAdd);
        	   
        	   return true;
           } 
	   }
	   if (sender instanceof Player && args.length == 2) 
	   { 
		   if(args.length == 2)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
			
       	if(args[1].equalsIgnoreCase("removenotp"))
       	{
        	   Player setter = (Player) sender;
        	   Location loc = setter.getLocation();
        	   World world = setter.getWorld();
        	   Chunk toRem = world.getChunkAt(loc);
        	   AddedChunks.removeChunk(toRem);
    	   
       			return true;
       	}
	} 
	if (sender instanceof Player && args.length == 2) 
	{ 
		   if(args.length == 2)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
			
           	if(args[1].equalsIgnoreCase("checkarea"))
           	{
        	   Player setter = (Player) sender;
        	   Location loc = setter.getLocation();
        	   World world = setter.getWorld();
        	   Chunk toCheck = world.getChunkAt(loc);
        	   // Only reports whether the sender's chunk is listed; the list is not changed.
        	   String message = AddedChunks.isChunkAdded(toCheck);
        	   setter.sendMessage(message);

        	   return true;
           }
		   
	}
	// For example, /tph coords 10 64 -5 arrives as tph, coords, 10, 64, -5; any non-numeric
	// coordinate returns false before anything moves.
	if (sender instanceof Player && args.length == 5) 
	{ 
		   if(args.length == 5)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
		   
           if(args[1].equalsIgnoreCase("coords")){
        	   ArrayList toTp = new ArrayList();
        	   toTp.add(args[2]);
        	   toTp.add(args[3]);
        	   toTp.add(args[4]);
        	   double x, y, z;
        	   try {
        		   x = Double.parseDouble((String) toTp.get(0));
        		   y = Double.parseDouble((String) toTp.get(1));
        		   z = Double.parseDouble((String) toTp.get(2));
        	   } catch (NumberFormatException e) {
        		   return false;
        	   }
        	   // Starting at the origin and adding the parsed values gives the absolute point 10,
        	   // 64, -5 in the sender's world, not an offset from the player; yaw and pitch stay
        	   // 0.
        	   Location teleportTo = new Location(((Player) sender).getWorld(), 0, 0, 0);
        	   teleportTo.add(x, y, z);
        	   sender.sendMessage("§c[TPH] Teleporting to coordinates: " + x + ", " + y + ", " + z);
        	   ((Player) sender).teleport(teleportTo);
    	   
           			return true;
       }
	}
	if (sender instanceof Player && args.length == 2) 
	{ 
		   if(args.length == 2)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
			
           if(args[1].equalsIgnoreCase("down"))
           {
        	   // Keeps the player's x and z and replaces only the height with getUndergroundY's
        	   // result; rebuilding from the origin also resets yaw and pitch to 0.
        	   double y = TPHUtils.getUndergroundY((Player)sender);
        	   Location current = ((Player) sender).getLocation();
        	   Location to = new Location(current.getWorld(), 0, 0, 0);
        	   to.add(current.getX(), y, current.getZ());
        	   
        	   sender.sendMessage("§c[TPH] Teleporting down to nearest opening.");
        	   ((Player)sender).teleport(to);
        	   
           			return true;
       }
	}
	if (sender instanceof Player && args.length == 2) 
	{ 
		   if(args.length == 2)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
			if(!TPHUtils.isUserAdded((Player) sender)){
				return false;
			}
			
           if(args[1].equalsIgnoreCase("server"))
           {
        	   Location myLoc = ((Player) sender).getLocation();
        	   sender.sendMessage("§c[TPH] Teleporting server occupants to your location...");
        	   Server server = ((Player) sender).getServer();
        	   // The array includes the sender; each teleport passes through the listener, so if
        	   // the sender stands in a listed chunk, every teleport is cancelled and each player
        	   // gets the refusal.
        	   Player[] players = server.getOnlinePlayers();
        	   for(int x=0;x < players.length; x++)
        	   {
        		   Player toTp = players[x];
        		   toTp.teleport(myLoc);
        	   }
        	   sender.sendMessage("§c[TPH] Finished teleporting server occupants to your location.");
        	   
           			return true;
       }
	}
	// Console only from here: reloadusers clears the name list and rereads users.txt, dropping
	// names added since.
	if (!(sender instanceof Player) && args.length == 2)
	{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			
           if(args[1].equalsIgnoreCase("reloadusers"))
           {
        	   TPHUtils.updateUsersList();
        	   
           			return true;
       }
	}
	// A console sender with any arg count other than 3 gets false here, so the removeuser block
	// below only sees three-arg commands.
	if (!(sender instanceof Player))
	{
		   if(args.length == 3)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
           if(args[1].equalsIgnoreCase("adduser"))
           {
        	   // The name is kept only in memory; users.txt is not written.
        	   TPHUtils.addUser(args[2]);
        	   
           			return true;
       }
	}
	if (!(sender instanceof Player))
	{
		   if(args.length == 3)
			{
				if(!args[0].equalsIgnoreCase("tph")){
					return false;
				}
			} else {
				return false;
			}
			
           if(args[1].equalsIgnoreCase("removeuser"))
           {
        	   TPHUtils.removeUser(args[2]);
        	   
           			return true;
       }
	}
	
	// Reached by a player with an unknown subcommand or arg count, and by a three-arg console
	// command that is neither adduser nor removeuser.
	return false;
   }
}
