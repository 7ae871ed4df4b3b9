/*
 * Creates three one-shot WAV players from JAR resources when constructed, and starts one of them
 * by a character code when music is enabled. The players are built in a fixed order inside one
 * try, so a failure leaves the later ones null; play catches the resulting exception, along with
 * any other start failure, and prints it.
 */
package app;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {
  private InputStream clickStream;
  private InputStream gameOverStream;
  private InputStream correctMatchStream;
  
  private Player clickPlayer;
  public Player gameOverPlayer;
  private Player correctMatchPlayer;

  /** Load the sounds from the JAR file.
   */
  public SoundPlayer() {
    
    
    try
    {
        
      if (clickPlayer != null) {
    	  clickPlayer.deallocate();
    	  clickPlayer = null;
        }
      clickStream = null;
      clickStream = getClass().getResourceAsStream("/sounds/click.wav");
      clickPlayer = Manager.createPlayer(clickStream, "audio/x-wav");
      // A loop count of 1 plays the clip once per start.
      clickPlayer.setLoopCount(1);
        
      if (gameOverPlayer != null) {
    	  gameOverPlayer.deallocate();
    	  gameOverPlayer = null;
      }
        gameOverStream = null;
        gameOverStream = getClass().getResourceAsStream("/sounds/gameover.wav");
        gameOverPlayer = Manager.createPlayer(gameOverStream, "audio/x-wav");
        gameOverPlayer.setLoopCount(1);
          
        if (correctMatchPlayer != null) {
        	correctMatchPlayer.deallocate();
        	correctMatchPlayer = null;
          }
        correctMatchStream = null;
        correctMatchStream = getClass().getResourceAsStream("/sounds/correctmatch.wav");
        correctMatchPlayer = Manager.createPlayer(correctMatchStream, "audio/x-wav");
        correctMatchPlayer.setLoopCount(1);
    } catch (Exception e) {
      System.out.println("--Exception in initilizing Sound Players--");
    }
    
    System.out.println("----after init---");
  
  
  
  // Printed whether or not the players were created.
  System.out.println("--sound load successful");
  
  try {
	  // Requests a garbage collection once loading is done.
	  System.gc();
	System.out.println("Garbage Collector Run");
} catch (Exception e) {
	System.out.println("Exception in garbage collector running");
}	
  
}

  /**
   * 'T' starts the click, 'G' the game-over and 'C' the correct-match sound; any other character
   * does nothing, and MenuCanvas.musicEnabled gates all three.
   */
  public final void play(char sound_id) {
	  if(MenuCanvas.musicEnabled)
	  {
		  try {
		      switch (sound_id) {
		        case 'T':
		            this.clickPlayer.start();
		            break;
		        case 'G':
		            this.gameOverPlayer.start();
		            break;
		        case 'C':
		        	this.correctMatchPlayer.start();
		            break;
		       
		      }
		    } catch (Exception e) {
		      System.out.println("error in playing sound in sound class"+
		                         e);
		    }
	  }
		  
  }
}
