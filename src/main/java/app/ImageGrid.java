/*
 * Lays out a scrollable grid of level tiles inside a vertical viewport and paints it, with a back
 * button below the viewport. setup must run first: it copies the tile images, fixes the cell size
 * and row count, and places the grid at the viewport top. onPress, onDrag and reset only record
 * pointer coordinates and a drag flag. paint turns them into results: it hit-tests the stored drag
 * point against each cell to set selectedIndex, and tests the stored touch point against the back
 * button to set backHit. onDrag also moves gridTop, which paint uses as the y origin of row 0.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

public final class ImageGrid {

  private StartMidlet midlet;
  private Font normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
      Font.SIZE_SMALL);

  private Font selectedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
      Font.SIZE_SMALL);
  
  /**
   * Where the current press began; onDrag measures both the tap tolerance and the scroll step from
   * this point.
   */
  private int pressStartX;
  private int pressStartY;
  /**
   * Pointer position recorded for presses outside the viewport, used only to hit-test the back
   * button.
   */
  private int touchX;
  private int touchY;

  /**
   * Index of the tile under the pointer during the latest paint, or -1; paint clears it before
   * each pass and onDrag clears it when a press turns into a drag.
   */
  public int selectedIndex = -1;

  /**
   * Pointer position used for tile hit-testing; off-grid values such as -50 or -10 mean no tile is
   * pressed.
   */
  private int dragX;
  private int dragY;
  private int row = 0;
  private int itemCount;
  /**
   * Tap tolerance box centred on the press start: moves within 120 px left or right and 20 px up
   * or down keep the press a tap.
   */
  private int hitWidth = 240;
  private int hitHeight = 40;

  private Image frameImage;
  private Image markImage;
  private Image[] pressedImages;
  private Image[] tileImages;

  /**
   * Screen y of the top of row 0; it starts equal to viewTop and decreases as the grid is scrolled
   * up.
   */
  private int gridTop;
  private int viewBottom;
  private int canvasWidth;
  private int rowHeight;
  private int canvasHeight;

  private int viewTop;
  private int leftX;
  private int gridRight;
  private int gap = 10;
  private int scrollOffset;
  private int contentHeight;
  private int countInOneRow;
  private int noOfRows;
  private int visibleRows;
  private int gridBottom;
  
  /**
   * Set true by paint when the touch point lies on the back button; paint itself never sets it
   * back to false.
   */
  boolean backHit;
  /**
   * True once a press has moved outside the tap box; while it is set, paint draws no pressed tile.
   */
  private boolean dragMode = false;

  public ImageGrid(ImageAssets assets, StartMidlet midlet) {
    this.midlet = midlet;
   
  }

  /**
   * Precondition: the span from leftX to gridRight must fit at least one background tile plus gap,
   * or the column count is 0 and the row division throws ArithmeticException; count must not
   * exceed the length of the ImageAssets sublevel image arrays.
   */
  public final void setup(Image frame, Image mark, int width, int height,
                          int top, int bottom, int count) {

    this.frameImage = frame;
    this.markImage = mark;

    this.itemCount = count;
    this.gridTop = top;
    this.viewTop = top;
    this.viewBottom = bottom;

    this.canvasWidth = width;
    this.canvasHeight = height;
    this.leftX = 30;
    this.gridRight = width - 20;
    this.pressedImages = new Image[itemCount];
    this.tileImages = new Image[itemCount];
    
    for (int i = 0; i < this.itemCount; i++) {
      pressedImages[i] = ImageAssets.sublevelBlackImages[i];
      tileImages[i] = ImageAssets.sublevelWhiteImages[i];
    }

    this.rowHeight = frameImage.getHeight() + gap;
    // Columns per row are the usable span divided by one cell width. Example: width 240 gives
    // gridRight 220 and a span of 190; with a 50 px background and gap 10, 190 / 60 = 3 columns.
    this.countInOneRow = (gridRight - leftX)/(ImageAssets.subLevelBackground.getWidth()+ gap);
    // Ceiling division: with 10 items and 3 columns, 10 / 3 gives 3 full rows, and the remainder
    // of 1 adds a fourth.
    this.noOfRows = this.itemCount / countInOneRow;
    if (this.itemCount % countInOneRow != 0) {
      noOfRows++;
    }
    System.out.println("rightX-leftX="+(gridRight-leftX));
    System.out.println("noOfItemsInARow="+this.countInOneRow);
    System.out.println("noOfItemsInARow="+this.countInOneRow);
    
    // The last row's bottom edge before any scroll; onDrag's scroll limit depends on it.
    this.gridBottom = top + rowHeight * noOfRows;
    this.scrollOffset = 0;
    this.scrollOffset = top;
    this.contentHeight = bottom - top;

    // Rows that fit in the viewport, plus one for a partly visible row; onDrag scrolls only when
    // noOfRows exceeds this. Example: a 200 px viewport with 60 px rows gives 200 / 60 + 1 = 4.
    this.visibleRows = contentHeight / rowHeight + 1;

    // Off-grid drag point, so the first paint shows no pressed tile.
    dragX = -50;
    dragY = -50;
    selectedIndex = -1;
  }

  /**
   * Draws the tiles clipped to the viewport, then the back button over the whole canvas; an
   * exception while drawing the grid is printed and the back button is still drawn.
   */
  public final void paint(Graphics g) {

    try {

      g.setFont(normalFont);

      
      
      
      // Rows scrolled above viewTop or below viewBottom are cut off by this clip.
      g.setClip(0, viewTop, canvasWidth, viewBottom - viewTop);
     

    // The selection is recomputed from the drag point on every paint, so it reflects only the
    // current pointer position.
    selectedIndex = -1;
    
    if(itemCount > 0) {
    	System.out.println("selImage[0].getWidth()="+pressedImages[0].getWidth());
    }
    if(itemCount > 0) { 
	    for (int i = 0; i < noOfRows; i++) {
	    
	      // row is the item index of the first tile in row i; tile (i, n) has index row + n.
	      row = i * countInOneRow;
	
	      for (int n = 0; n < countInOneRow; n++) {
	
	        // The last row may be partial; columns past itemCount are skipped.
	        if (row + n < itemCount) {
        	  // Hit test against cell (i, n): x strictly between leftX + cellW*n and leftX +
        	  // cellW*(n+1), where cellW is the frame width plus gap, and y strictly inside the
        	  // row's rowHeight band measured from gridTop. A point exactly on a cell edge hits no
        	  // tile.
        	  if ((dragX > leftX + (frameImage.getWidth() + gap) * n) && (dragX < leftX + (frameImage.getWidth() + gap) +
	                    (frameImage.getWidth() + gap) * n)
	              && (dragY > gridTop + rowHeight * i)
	              && (dragY < gridTop + rowHeight + rowHeight * i) ) {
	             
	            // A hit tile is drawn pressed only while the press is still a tap; during a drag
	            // it gets the plain drawing in the else branch.
	            if (!this.dragMode) {
	            
	            	  selectedIndex = row + n;
		              g.setColor(255,0,0);
	  	              
		              
	            	  
	              g.setFont(selectedFont);
	              // Cell centre: x = leftX + cellW/2 + cellW*n, y = gridTop + rowHeight/2 +
	              // rowHeight*i. Example: a 50 px frame and gap 10 give cellW 60, so column 2
	              // centres at 30 + 30 + 120 = 180.
	              g.drawImage(frameImage,
	                          leftX + (frameImage.getWidth() + gap) / 2 +
	                          (frameImage.getWidth() + gap) * n,
	                          gridTop + rowHeight / 2 + rowHeight * i,
	                          Graphics.HCENTER | Graphics.VCENTER);
	              g.drawImage(pressedImages[selectedIndex],
		                          leftX + (frameImage.getWidth() + gap) / 2 +
		                          (frameImage.getWidth() + gap) * n,
		                          gridTop + rowHeight / 2 + rowHeight * i,
		                          Graphics.HCENTER | Graphics.VCENTER);
		              
		              
		              // Tiles with index at or above openSubLevels get the mark image.
		              if(midlet.openSubLevels <= ImageAssets.sublevelBlackImages.length)
		              {
		            	  if((row + n) >= midlet.openSubLevels)
		            	  {
		            		  // The mark is anchored by its top-left corner (anchor 0), offset
		            		  // right and down from the cell centre by a fifth of the width and
		            		  // height of pressedImages[i].
		            		  g.drawImage(markImage,
		                              leftX + (frameImage.getWidth() + gap) / 2 +
		                              (frameImage.getWidth() + gap) * n + pressedImages[i].getWidth()/5,
		                              gridTop + rowHeight / 2 + rowHeight * i + pressedImages[i].getHeight()/5,
		                              0);
		            	  }
		              }
	            }
	            else
	            {
		              g.setColor(0,0,255);
		              g.setFont(normalFont);
		              g.drawImage(frameImage,
	                          leftX + (frameImage.getWidth() + gap) / 2 +
	                          (frameImage.getWidth() + gap) * n,
	                          gridTop + rowHeight / 2 + rowHeight * i,
	                          Graphics.HCENTER | Graphics.VCENTER);
	              // An unpressed tile is the frame with the white image on top, centred the same
	              // way.
	              g.drawImage(tileImages[row + n],
		                          leftX + (frameImage.getWidth() + gap) / 2 +
		                          (frameImage.getWidth() + gap) * n,
		                          gridTop + rowHeight / 2 + rowHeight * i,
		                          Graphics.HCENTER | Graphics.VCENTER);
		              
		              if(midlet.openSubLevels <= ImageAssets.sublevelBlackImages.length)
		              {
		                
		              
		            	  if((row + n)>= midlet.openSubLevels)
		            	  {
		            		  g.drawImage(markImage,
		                              leftX + (frameImage.getWidth() + gap) / 2 +
		                              (frameImage.getWidth() + gap) * n + pressedImages[i].getWidth()/5,
		                              gridTop + rowHeight / 2 + rowHeight * i + pressedImages[i].getHeight()/5,
		                              0);
		            	  }
		              }
	           }
	
	          }
	          else
	          {
              // Tiles not under the drag point get the same frame-plus-white-image drawing and the
              // same mark rule.
              g.setColor(0,0,255);
              g.setFont(normalFont);
              g.drawImage(frameImage,
                          leftX + (frameImage.getWidth() + gap) / 2 +
                          (frameImage.getWidth() + gap) * n,
                          gridTop + rowHeight / 2 + rowHeight * i,
                          Graphics.HCENTER | Graphics.VCENTER);
              g.drawImage(tileImages[row + n],
	                          leftX + (frameImage.getWidth() + gap) / 2 +
	                          (frameImage.getWidth() + gap) * n,
	                          gridTop + rowHeight / 2 + rowHeight * i,
	                          Graphics.HCENTER | Graphics.VCENTER);
	              
	              if(midlet.openSubLevels <= ImageAssets.sublevelBlackImages.length)
	              {
	            	  if((row + n)>= midlet.openSubLevels)
	            	  {
	            		  g.drawImage(markImage,
	                              leftX + (frameImage.getWidth() + gap) / 2 +
	                              (frameImage.getWidth() + gap) * n + pressedImages[i].getWidth()/5,
	                              gridTop + rowHeight / 2 + rowHeight * i + pressedImages[i].getHeight()/5,
	                              0);
	            	  }
	              }
       
	          }
	          
	        }
	      }
	    }
    }
    else
    {
    	g.setFont(normalFont);
        g.setColor(0);
        // Empty grid: the message is centred horizontally on the canvas and vertically in the band
        // from gridTop to viewBottom.
        g.drawString("No Match" , canvasWidth/2 - normalFont.stringWidth("no match")/2 , this.gridTop + (this.viewBottom - this.gridTop)/2 - normalFont.getHeight()/2, Graphics.TOP | Graphics.LEFT);
    }  

    }
    catch (Exception e) {
    	e.printStackTrace();
    }
    // The viewport clip is lifted so the back button, which lies outside the viewport, can be
    // drawn.
    g.setClip(0, 0, canvasWidth, canvasHeight);
    if(!DeviceUtil.hasVirtualKeypad())
    {
    	// Back button box: right-aligned, with its bottom edge gap + 10 = 20 px above the canvas
    	// bottom; a touch point strictly inside it draws the selected image and sets backHit.
    	if((touchX > canvasWidth - ImageAssets.backButton.getWidth() && touchX < canvasWidth && touchY > canvasHeight- ImageAssets.backButton.getHeight() - gap - 10 && touchY < canvasHeight - gap - 10))
	    {
		  			g.drawImage(ImageAssets.backButtonSelected, canvasWidth - ImageAssets.backButtonSelected.getWidth(),  
		 	    	             canvasHeight- ImageAssets.backButtonSelected.getHeight() - gap - 10, 0);
		    		backHit = true;
		    		
		}
		else
		{
			g.drawImage(ImageAssets.backButton, canvasWidth - ImageAssets.backButton.getWidth(),  
			    	             canvasHeight- ImageAssets.backButton.getHeight() - gap - 10, 0);
		}	
		
		
    }
    else
    {
		   // With a virtual keypad the same box is raised by the keypad height, so it sits above
		   // the keypad.
		   if((touchX > canvasWidth - ImageAssets.backButton.getWidth() && touchX < canvasWidth &&
		    		      touchY > canvasHeight- ImageAssets.backButton.getHeight() - DeviceUtil.getKeypadHeight() - gap - 10 && touchY < canvasHeight - DeviceUtil.getKeypadHeight() - gap - 10))
		    	 {
			  			g.drawImage(ImageAssets.backButtonSelected, canvasWidth - ImageAssets.backButtonSelected.getWidth(),  
			 	    	             canvasHeight- ImageAssets.backButtonSelected.getHeight() - DeviceUtil.getKeypadHeight() - gap - 10, 0);
			    		backHit = true;
			    		
			    		
			    	 }
		    	 else
		    	 {
				    	g.drawImage(ImageAssets.backButton, canvasWidth - ImageAssets.backButton.getWidth(),  
				    	             canvasHeight- ImageAssets.backButton.getHeight() - DeviceUtil.getKeypadHeight() - gap - 10, 0);
		    	 }
    
	}
    
  }

  /**
   * A press strictly inside the viewport becomes both the drag point and the drag origin, and the
   * touch point keeps its old value. A press elsewhere becomes the touch point for the back
   * button, and the drag point moves to -10 so no tile shows pressed. Either way a new press
   * starts as a tap.
   */
  public final void onPress(int x, int y) {

 
    if (y > this.viewTop && y < this.viewBottom) {
      dragX = x;
      pressStartX = x;
      dragY = y;
      pressStartY = y;
     }
    else
    {
      touchX = x;
      touchY = y;
       
      dragX = -10 ;
      dragY = -10 ;
    }
    
    this.dragMode = false;
  }
  
 /**
  * Moves both pointer positions off-screen to -10 and ends any drag, so the next paint shows no
  * pressed tile or back button.
  */
 public final void reset()
  {
	  dragMode = false;
	  touchX = -10;
	  touchY = -10;
	  dragX = -10;
      dragY = -10;
  }

  /**
   * Moves outside the viewport are ignored entirely, including for the tap test.
   */
  public final void onDrag(int x, int y) {

	  if(y > this.viewTop && y < this.viewBottom)
	  {
		   // While the pointer stays inside the tap box around the press start, the press remains
		   // a tap.
		   if (x > pressStartX - hitWidth / 2  && x < pressStartX + hitWidth / 2  && y >
	              pressStartY - hitHeight / 2 && y < pressStartY + hitHeight / 2) {
	             
	             this.dragMode = false;
	             
	      }
	      else
	      {
	    	
	        selectedIndex = -1;
	        
	        this.dragMode = true;
	         
	        // Scrolling applies only when the rows do not all fit in the viewport.
	        if (this.noOfRows > this.visibleRows) {
	        	
	          this.dragMode = true;
	          
	          // The step is a fifth of the total distance from the press start, applied again on
	          // every move event, so a pointer held 50 px above the start moves the grid up 10 px
	          // per event. Integer division truncates, so distances under 5 px move nothing.
	          gridTop -= (pressStartY - y) / 5;
	          
	          // Adds the number of whole rows that gridTop lies above viewTop.
	          scrollOffset += (viewTop - gridTop) / rowHeight;
	
	           // Clamp: gridTop stays between viewBottom + viewTop - gridBottom, where the last
	           // row meets the bottom, and viewTop.
	           if (gridTop > viewTop) {
	                gridTop = viewTop;
	                scrollOffset = viewTop;
	              }
	
	              // Example of the lower limit: viewTop 50, viewBottom 250 and gridBottom 50 +
	              // 60*5 = 350 give 250 + 50 - 350 = -50, where the last row's bottom (-50 + 300)
	              // meets viewBottom.
	              if (gridTop < viewBottom + viewTop - gridBottom) {
	              	
	                gridTop = viewBottom + viewTop - gridBottom;
	                // Because contentHeight is viewBottom - viewTop, this value equals viewTop.
	                scrollOffset = viewBottom - contentHeight;
	              }
	
	          else if (gridTop < viewBottom + viewTop - gridBottom / 2) {
	           
	            // This else pairs with the lower-limit check: when gridTop is inside the range but
	            // below viewBottom + viewTop - gridBottom/2, scrollOffset becomes the viewport's
	            // middle y.
	            scrollOffset = (viewBottom + viewTop) / 2;
	          }
	        }
	    }
	      
	  }
	  
  }
}
