/*
 * Holds an in-memory, static list of chunks that teleports may not enter; the listener checks it
 * on every teleport, and the tph commands add, remove and report chunks through it.
 */
package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.Chunk;

public class AddedChunks {

	static ArrayList chunks = new ArrayList();
	
	public static void addNewChunk(Chunk chunk)
	{
		chunks.add(chunk);
	}
	
	public static void removeChunk(Chunk chunk)
	{
		// ArrayList.remove drops only the first equal entry, so a chunk added twice stays blocked
		// after one removal.
		chunks.remove(chunk);
	}
	
	public static String isChunkAdded(Chunk chunk)
	{
		String message = "";
		boolean isAdded = false;
		
		for(int x=0; x < chunks.size(); x++ )
		{
			Chunk comparator = (Chunk) chunks.get(x);
			if(comparator.equals(chunk))
			{
				isAdded = true;
			} else {
				doNothing();
			}
		}
		if(isAdded){
			message = ("§c[TPH] Current Chunk cannot be ported within.");
		} else {
			message = ("§c[TPH] Current Chunk is not added.");
		}
		return message;
	}
	
	public static boolean canPlayerTp(Chunk chunk)
	{
		boolean canTp = true;
		
		for(int x=0; x < chunks.size(); x++ )
		{
			Chunk comparator = (Chunk) chunks.get(x);
			if(comparator.equals(chunk))
			{
				canTp = false;
				break;
			}
		}
		
		return canTp;
	}
	
	public static void doNothing()
	{
		
	}	
}
