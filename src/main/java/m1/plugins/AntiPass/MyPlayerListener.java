/*
 * Cancels any player teleport whose destination chunk is in the AddedChunks list and tells the
 * player why.
 */
package m1.plugins.AntiPass;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class MyPlayerListener implements Listener {

@EventHandler 
public void handlePlayerTeleport(PlayerTeleportEvent evt) 
{
	Player player = evt.getPlayer(); 
	Location tpTo = evt.getTo();
	World world = tpTo.getWorld(); 
	// The chunk is looked up in the destination's world, at its x and z.
	Chunk chunk = world.getChunkAt(tpTo);
	
	// This applies to every teleport cause, including this plugin's coords, down and server
	// commands.
	boolean tpAbility = AddedChunks.canPlayerTp(chunk); 
	if(tpAbility == false) 

	{ 
		evt.setCancelled(true);
		player.sendMessage("§c[TPH] You do not have permission to teleport into this chunk."); 
	}
	}
}
