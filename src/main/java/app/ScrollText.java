/*
 * Word-wraps a text into lines that fit an inner box and paints them with a vertical scroll offset
 * and a scrollbar thumb. The constructor derives the inner box from the given size, the font
 * height and the back button height; setText then splits the text and sizes the thumb. onKeyAction
 * moves the offset in 25 px steps through scroll, which clamps it and recomputes the thumb
 * position; paint reads both. scrollPos and thumbY are static, so every instance shares one scroll
 * position and the latest setText resets it for all of them.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.DeviceUtil;

public final class ScrollText {

  private int padding = 4;
  private int thumbLength = 0;
  public static int thumbY = 0;
  private int textStart = 0;
  private int lineHeight = 1;
  private Font font;
  private int margin = 1;
  private int lineGap = 2;
  private int topOffset = 30;

  private int width = 0;
  private int height = 0;
  private int innerWidth = 0;
  private int innerHeight = 0;
  public static int scrollPos = 0;
  private int contentHeight = 0;
  private String[] lines = null;

  public ScrollText(String text, int width, int height) {

    this.width = width;
    this.height = height;
    this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    this.lineHeight = font.getHeight();
    
   

    // The inner width leaves a line height on each side plus margin, padding and a further 10 px.
    // Example: width 240 with a 13 px font gives 240 - 26 - 2 - 4 - 10 = 198.
    innerWidth = width - lineHeight * 2 - 2 * this.margin - this.padding - 10;
    // The inner height also subtracts the back button height and adds back 10 px.
    innerHeight = height - lineHeight * 2 - 2 * this.margin -
        ImageAssets.backButton.getHeight()+ 10;
    
    System.out.println("innerWidth >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+innerWidth);
    System.out.println("innerHeight >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+innerHeight);
    
    try {
    	this.setText(text);
        
    } catch (Exception e) {
    	System.out.println("Exception in SetText = "+e);
    	// If wrapping throws, the text falls back to empty, so paint still has a lines array.
    	this.setText("");
    }
  }

  /**
   * Splits on each single space. A word that alone exceeds the width gets a line of its own and is
   * not broken. Consecutive spaces yield empty words that still add a space. Empty text yields no
   * lines.
   */
  public final void setText(String srcText) {
	    Font font = this.font;
	    int lineWidth = this.innerWidth;
		  Vector lines = new Vector();
		    StringBuffer lineBuffer = new StringBuffer();
		    int startPos = 0;
		    int endPos = srcText.indexOf(' ');
		    if (endPos == -1) { endPos = srcText.length(); }
		       

		    int lineBuffLen = 0;
		    int word_width = 0;
		    int spaceWidth = font.stringWidth(" ");
		    String word = null;
		    while (endPos != -1) {
		        word = srcText.substring(startPos, endPos);
		        word_width = font.stringWidth(word);

		        // A "#" word forces a line break: the current line is stored even when it is
		        // empty, which gives a blank line.
		        if (word.equals("#")) {
		            word = srcText.substring(startPos + 1, endPos);
		            // Skips the three characters after the "#" token as well, or as many as the text has left.
		            endPos = Math.min(endPos + 3, srcText.length());
		            lines.addElement(lineBuffer.toString());
		            lineBuffer.delete(0, lineBuffer.length());
		            lineBuffer.setLength(0);
		            lineBuffLen = 0;
		        }

		               
		    // Running width of the line: the word plus a separating space unless the line is
		    // empty, compared against innerWidth below.
		    lineBuffLen += word_width;
		    if (lineBuffer.length() > 0) { lineBuffLen += spaceWidth; }

		    if ((lineBuffer.length() > 0) && (lineBuffLen > lineWidth)) {
		        // Next word is too long to fit on this same line, so we need to
		        // store the current string then create a new one starting with
		        // this word.
		        lines.addElement(lineBuffer.toString());
		        lineBuffer.setLength(0);
		        lineBuffer.append(word);
		        lineBuffLen = word_width;

		    } else {
		        // We have room in the current line for this word, so add it.
		        // Only add a space if this is not the first word on the line.
		        if (lineBuffer.length() > 0) { lineBuffer.append(' '); }
		        lineBuffer.append(word);
		    }

		    if (endPos == srcText.length()) {
		        // end of text reached, done
		        break;
		    }

		    // prepare for next one
		    startPos = endPos + 1;
		    endPos = srcText.indexOf(' ', startPos);
		    if (endPos == -1) { endPos = srcText.length(); }
		}

		// Flushes the last partial line.
		if (lineBuffer.length() > 0) {
		    lines.addElement(lineBuffer.toString());
		}

		String[] wrappedStrs = new String[lines.size()];
		lines.copyInto(wrappedStrs);

   
    this.lines = wrappedStrs;
    
    // Content height is the line count times the line pitch plus 70 px, so scrolling can run 70 px
    // past the last line. Example: 20 lines of a 13 px font with a 2 px gap give 20 * 15 + 70 =
    // 370.
    contentHeight = this.lines.length * (lineGap + this.font.getHeight()) + 70;
    // The thumb is innerHeight scaled by the visible fraction, capped at innerHeight: innerHeight
    // 200 and contentHeight 370 give 40000 / 370 = 108. contentHeight is at least 70, so this
    // never divides by zero.
    thumbLength = Math.min(innerHeight, (innerHeight * innerHeight /
                                         contentHeight));
    thumbY = 0;
    scrollPos = 0;

  }

  /**
   * Clamps the position to 0 through max(0, contentHeight - innerHeight), then maps it onto the
   * track: contentHeight 370, innerHeight 200 and scrollPos 100 give thumbY = 20000 / 370 = 54.
   */
  private void scroll(int by) {
    
    scrollPos += by;

    if (scrollPos < 0) {
      scrollPos = 0;
    }
    else if (scrollPos > contentHeight - innerHeight) {
      scrollPos = Math.max(0, contentHeight - innerHeight);
    }
    thumbY = innerHeight * scrollPos / contentHeight;

  }

  public final void paint(Graphics g) {

      g.setColor(0);           
      g.setFont(font);
      // The origin moves in by a line height plus margin; the matching translate at the end
      // restores the caller's coordinates.
      g.translate(lineHeight + margin, lineHeight + margin);     
      g.setClip(0, 0 + topOffset, innerWidth + 10, innerHeight -30);
      
      if (lines != null) {
          for (int i = 0; i < lines.length; i++) {
        	  // Each line is clipped to a band starting 30 px below the moved origin and
        	  // innerHeight - 50 tall; this replaces the clip set just above.
        	  g.setClip(0, 30 , innerWidth + 10, innerHeight -50);
        	  
        	  // A line with a colon is drawn in two pieces: the text through the first colon, then
        	  // the rest starting at that text's width. Both pieces are black.
        	  int index = lines[i].indexOf(":");
        	  if((index != -1))
        	  {
        		  String subString1 = lines[i].substring(0, index+1);
        		  int width = font.stringWidth(subString1);
        		  String subString2 = lines[i].substring(index+1, lines[i].length());
        		  g.setColor(0,0,0);
        		  g.drawString(subString1, 0, i * (font.getHeight() +
                          lineGap) -
                          scrollPos + topOffset, Graphics.TOP | Graphics.LEFT);
        		  g.setColor(0,0,0);
        		  g.drawString(subString2, 0 + width, i * (font.getHeight() +
                          lineGap) -
                          scrollPos + topOffset, Graphics.TOP | Graphics.LEFT);  
        		  
        		  g.setColor(0,0,0); 
        	  }
        	  else
        	  {
        		  // Line i sits at i times the line pitch, minus scrollPos, plus topOffset.
        		  g.drawString(lines[i], 0, i * (font.getHeight() +
                          lineGap) -
                          scrollPos + topOffset, Graphics.TOP | Graphics.LEFT);       
        	  }
        }
    }

    g.setClip(0, topOffset, width, height);

    // The scrollbar appears only when the content is taller than the whole height. The thumb is
    // drawn 60 px shorter than thumbLength, so fillRect draws nothing when thumbLength is 60 or
    // less.
    if (contentHeight > height) {
      // display scrollbar
    	g.setColor(0);
    	g.fillRect(innerWidth + 10, thumbY, padding , thumbLength - 60);
      
    }

    g.translate( -(lineHeight + margin), -(lineHeight + margin));
    g.setClip(0, 0, width, height);
  }

  /**
   * Key codes -1 and -2 scroll by 25 px up or down, first moving virtual keypad focus when a
   * virtual keypad exists. Codes -5 and -6 act only with a virtual keypad: they call selectTopRow
   * or selectBottomRow only when the matching moveFocus call returns true. Other keys are ignored.
   */
  public final void onKeyAction(int key) {
    switch (key) {

    // up key
    case -1:
    	if(DeviceUtil.hasVirtualKeypad())
        {
    		DeviceUtil.moveFocusUp();
        }
    	scroll( -25);
    
      
      break;

    // down key
    case -2:
    	if(DeviceUtil.hasVirtualKeypad())
        {
    		DeviceUtil.moveFocusDown();
        }
    	scroll(25);
     
      break;

      // soft key / select key
      case -6:
      case -5:
      	if(DeviceUtil.hasVirtualKeypad())
          {
      		if(DeviceUtil.isTopRowFocused())
      		{
      			if(DeviceUtil.moveFocusUp())
            	{
        	    	
      				DeviceUtil.selectTopRow();
            	}
      			
      		}
      		else if(DeviceUtil.isBottomRowFocused())
      		{
      			if(DeviceUtil.moveFocusDown())
      			{
      				System.out.println("----------BOTTOM HIT---");
      				DeviceUtil.selectBottomRow();
      			}
      		}
          }
            
           break;
	      	
	      }
  }
}
