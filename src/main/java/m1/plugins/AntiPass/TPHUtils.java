/*
 * Keeps the names of players allowed to use the tph commands, filled from users.txt and edited
 * from the console. Lookups ignore case. Also finds a lower standing height under a player for the
 * down command.
 */
package m1.plugins.AntiPass;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class TPHUtils {
	
	public static ArrayList users = new ArrayList();

	public static double getUndergroundY(Player player)
	{
			double y = 0;	
			Location loc = player.getLocation();
			Location checkBlock = null;
			// Scans down from the feet block, one block per count, until two blocks in a row have
			// type id 0; y then holds the lower one's offset. At Y 64.0, with blocks 64, 61 and 60
			// of type id 0 and 63 and 62 not, the scan stops at count 4.
			int viableSpace = 0, type = 0, toLoop = (int) loc.getY(); //get toLoop value by checking current Y, to prevent going to void.
			Block checked = null;
			double checkY;
			for(int count = 0;count < toLoop;count++)
			{
				checkY = loc.getBlockY() - count;
				checkBlock = new Location(player.getWorld(), loc.getX(), checkY, loc.getZ());
				checked = player.getWorld().getBlockAt(checkBlock);
				type = checked.getTypeId();
				if(type == 0){
					viableSpace++;
					if(viableSpace >= 2){
					y = count;
					break;
					}
				} else {
					viableSpace = 0;
				}
			}
			// That example gives 64.0 - 4 = 60.0; if no pair is found, y stays 0 and the current
			// height comes back unchanged.
			double downTo = loc.getY() - y;
			if(downTo <= 0){
				y = loc.getY();
			} else {
				y = downTo;
			}
		
		return y;	
}
	
	public static void updateUsersList()
	{
		users.clear();
		readInUsers();
	}
	
	public static void addUser(String user)
	{
		users.add(user);
	}
	
	public static void removeUser(String user)
	{
		// Unlike isUserAdded, removal needs the exact case and drops only the first copy.
		users.remove(user);
	}
	
	public static boolean isUserAdded(Player player)
	{
	boolean isAdded = false;
	String playerName = player.getName();
	for(int x=0; x < users.size(); x++ )
	{
		String toCompare = (String) users.get(x);
		if(playerName.equalsIgnoreCase(toCompare))
		{
			isAdded = true;
			break;
		}
	}
		return isAdded;	
	}
	
	public static void readInUsers()
	{
		BufferedReader in;
		try {
			in = new BufferedReader(new FileReader("users.txt"));
			String currentLine;

			try {
				while ((currentLine = in.readLine()) != null) {
				  // Lines are appended, so updateUsersList clears the list first; a missing file
				  // prints a stack trace and leaves the list unchanged.
				  users.add(currentLine);
				}			
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

}
