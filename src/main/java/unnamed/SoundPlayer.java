/*
 * Plays sounds through MIDP Players held in a lazily created singleton. play(index) stops the
 * current player and prefetches players[index] if needed before starting it. Prefetched players
 * are kept in a Vector, oldest first. If a prefetch fails, the oldest player is stopped and
 * deallocated and the prefetch is tried once more. A second failure turns sound off. players and
 * enabled start as null and false, so play and stop do nothing until enabled is set, and play
 * needs players filled.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer 
{
	

	private Player current;
	private static SoundPlayer instance;
	
	Player[] players;
	boolean enabled;
	
	private Vector prefetched = new Vector(5);
	public static final SoundPlayer getInstance()
	{
		if(instance ==  null)
			instance = new SoundPlayer();
		
		return instance;
	}
	private SoundPlayer()
	{
	}
	/**
	 * Creates a Player from a classpath resource and realizes it without prefetching. An
	 * IOException returns null, and a MediaException is passed to the caller.
	 */
	final Player createPlayer(String path,String format) throws MediaException
	{
		InputStream stream = getClass().getResourceAsStream(path);
		Player player = null;
		
		try {
			player = Manager.createPlayer(stream,format);
		} catch (IOException e) {e.printStackTrace();return null;}
		
		player.realize();
		
		return player;
	}
	
	public final void stop() {
		if (!enabled || current==null) return ;
		 
		try {
			current.stop();
		} catch (MediaException e) {e.printStackTrace();}
	}	 
	
	private final Player prefetchPlayer(int index)
	{
		Player newPlayer = players[index];
		// A player already in the list is returned at once and keeps its place in the eviction
		// order.
		for (int i = prefetched.size()-1; i>=0; i--)
		{
			if (newPlayer==prefetched.elementAt(i)) return newPlayer;
		}
		try {
			newPlayer.prefetch();
			prefetched.addElement(newPlayer);
			System.out.println("*******yeni prefetch size "+prefetched.size());		
		}
		catch (Exception e)
		{
			System.out.println("************prefetch edemedi");
			e.printStackTrace();
			// Frees the oldest prefetched player to make room, then retries the prefetch once.
			if (!prefetched.isEmpty())
			{
				Player p = (Player)prefetched.elementAt(0);
				prefetched.removeElementAt(0);
				try {p.stop();}
				catch (MediaException e2) { e2.printStackTrace();}
				p.deallocate();
				System.out.println("********* 1 tane deallocate etti");
				
			}
			try {
				newPlayer.prefetch();
				prefetched.addElement(newPlayer);
				System.out.println("*******yeni prefetch size "+prefetched.size());
				
			}
			catch (MediaException e2)
			{
				e2.printStackTrace();
				// After the second failure, sound is disabled, but the unprefetched player is
				// still returned and play still tries to start it.
				enabled = false;
			}
		}
		
		
		
		return newPlayer;
	}
	public final void play(int index)
	{
		if(!enabled)
			return ;
		
		// Asking for the current player again resumes it unless it is already started.
		if(current!=null && current==players[index])
		{
			if(current.getState()==Player.STARTED)
				return;
			try {
				current.start();
			} catch (MediaException e) {e.printStackTrace();
			}
		}
		else
		{
				
			try {
				// The previous player is stopped but stays prefetched and in the list.
				if (current!=null) current.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			} 
			
			current = prefetchPlayer(index);
			
			try {
				current.start();
			} catch (MediaException e1) {e1.printStackTrace();}
			
		}
		System.out.println("play end");
	
		
	}
}
