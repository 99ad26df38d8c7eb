/*
 * An applet that shows an image beside lines of text, or the text alone. `init` reads an image
 * name and a text-file name from two lines, loads every line of that file, and tracks the longest
 * line. It then waits for the image to load, keeping it only if its size is positive. `paint`
 * relies on that state to resize the applet and draw the image, the text, or both.
 */
import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Arrays;

import netrexx.lang.Rexx;

import nrio.RXFile;

public class TGShow extends Applet
{
  protected String gif;
  protected String recipe;
  protected Image goodimage;
  protected Rexx[] rRecTxt = new Rexx[1000];
  protected Rexx rMaxLine=Rexx.toRexx("");
  protected RXFile rxRecipe = new RXFile();
  private static final Rexx EMPTY=Rexx.toRexx("");
  private static final Rexx ZERO=new Rexx(0);
  private static final Rexx ONE=new Rexx(1);
  private static final Rexx EXTRA_WIDTH=new Rexx(150);
  private static final Rexx EXTRA_HEIGHT=new Rexx(10);
  private static final String SOURCE_NAME="TGShow.nrx";

  public void init()
  {

  	RXFile html=new RXFile();
	gif=Rexx.toString(html.linein().strip());
	recipe=Rexx.toString(html.linein().strip());

	// Slot 0 holds the line count, and lines live at 1..count. The array grows as lines are read.
	rRecTxt[0]=new Rexx((byte)0);
	// read recipe file
	if ((rxRecipe.stream(Rexx.toRexx(recipe),new Rexx('c'),Rexx.toRexx("query exists")).OpNotEq(null,EMPTY))){
		// Each loop pass appends one line and moves the count in slot 0. `rMaxLine` keeps the
		// first line of the greatest length, and it sets the text width in `paint`.
		rxRecipe.stream(Rexx.toRexx(recipe),new Rexx('c'),Rexx.toRexx("open read"));
		while ((rxRecipe.lines().OpNotEq(null,ZERO))){
			if (rRecTxt[0].toint()+1>=rRecTxt.length) rRecTxt=Arrays.copyOf(rRecTxt,rRecTxt.length*2);
			rRecTxt[0]=rRecTxt[0].OpAdd(null,ONE);
			rRecTxt[rRecTxt[0].toint()]=rxRecipe.linein();
			if ((rRecTxt[rRecTxt[0].toint()].length().OpGt(null,rMaxLine.length()))) 	{rMaxLine=rRecTxt[rRecTxt[0].toint()];};}
		rxRecipe.stream(new Rexx('c'),Rexx.toRexx("close"));
		}
	else {
		// With no text file, a missing image means nothing can be shown, so the program exits.
		if ((rxRecipe.stream(Rexx.toRexx(gif),new Rexx('c'),Rexx.toRexx("query exists")).OpEq(null,EMPTY))){System.exit(0);return;}
		}


   	 Image image = getImage(getDocumentBase(),gif);
   	 MediaTracker tracker = new MediaTracker(this);

     tracker.addImage(image, 0);

     // An interrupt returns early with `goodimage` still null.
     try { tracker.waitForID(0); }
     catch(InterruptedException e) {return;}

     if (image.getWidth(this) > 0 && image.getHeight(this) > 0)
       goodimage = image;

	 // If the image failed and no text was read, nothing is left to draw.
	 if ((goodimage==null & rRecTxt[0].OpEq(null,ZERO))) {System.exit(0);return;}

    }

  public void paint(Graphics g)
   	  {
	  Font f;

 	 f=new Font("Courier", Font.PLAIN , 12);


    if (goodimage != null) {
      int imageWidth = goodimage.getWidth(this);
      int imageHeight = goodimage.getHeight(this);
      if ((rRecTxt[0].OpGt(null,ZERO))) {
        if ((new Rexx(imageHeight).OpGt(null,(new Rexx(f.getSize())).OpMult(null,rRecTxt[0])))){
		  // Each character gets 12/7*5 = 5 pixels. For a 200x100 image with 3 lines (36 px tall)
		  // and a 40-character longest line, this becomes 550x105.
		  resize(imageWidth+(f.getSize()/7*5)*(rMaxLine.length()).toint()+EXTRA_WIDTH.toint(),imageHeight+5);}
		else resize(imageWidth+(f.getSize()/7*5)*(rMaxLine.length()).toint()+EXTRA_WIDTH.toint(),(f.getSize()*(rRecTxt[0].toint()))+EXTRA_HEIGHT.toint());
        for (int i=1;i<=rRecTxt[0].toint();i++){
		g.drawString(Rexx.toString(rRecTxt[i]),imageWidth+5,(f.getSize()*i));}
		}
      else resize(imageWidth+5,imageHeight+5);
      g.drawImage(goodimage,1,1,imageWidth,imageHeight,this);
      return;
    }

	// Without an image, each character gets 12/7*4 = 4 pixels, and the text starts at x 5.
	g.drawString("Errore!",5,f.getSize());
	resize((f.getSize()/7*4)*(rMaxLine.length()).toint()+EXTRA_WIDTH.toint(),(f.getSize()*(rRecTxt[0].toint()))+EXTRA_HEIGHT.toint());
	for (int i=1;i<=rRecTxt[0].toint();i++){
		g.drawString(Rexx.toString(rRecTxt[i]),5,(f.getSize()*i));
		}


    }
  }
