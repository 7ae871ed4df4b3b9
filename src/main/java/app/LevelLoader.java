/*
 * Parses the bundled XML level file into a shared static Vector of TextPair objects whenever a
 * LevelLoader is constructed. The constructor replaces that Vector, then loadLevels walks the
 * children of the root element and hands each Level element to readLevel. readLevel reads the
 * element's fields into three static strings and appends one TextPair for each Word element. Any
 * parse or I/O failure is caught and printed in the constructor, so levels can be left partly
 * filled.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LevelLoader
{

    public static Vector levels;
    /**
     * These hold the most recent LevelNumber, Number and Word text. They are not reset between
     * Level elements, so a Level without its own LevelNumber reuses the previous Level's value.
     */
    private static String levelNumber,number, word;

    public LevelLoader()
    {
        levels = new Vector();
        try {
             loadLevels();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }


     /**
      * Reads the children of root until its closing tag.
      */
     private void loadLevels()  throws IOException, XmlPullParserException
     {
            String tag;
            levelNumber = null;
            number = null;
            word = null;

            levels.removeAllElements();
            KXmlParser parser = new KXmlParser();    
            InputStream in = getClass().getResourceAsStream("/Find the Veg.xml");
            InputStreamReader ins = new InputStreamReader(in);
            
            parser.setInput(ins);
            parser.next();
            // Throws XmlPullParserException unless the first event after the document start is a
            // start tag named root.
            parser.require(XmlPullParser.START_TAG,null, "root");

            try
            {
                parser.next();
                System.out.println("inside root Tag");              
            }catch(XmlPullParserException ae)
            {
                System.out.println("Sam-----Example------- in exception-----");
            }

            // read children until the closing tag
            while (parser.getEventType() != XmlPullParser.END_TAG)
            {
                tag = parser.getName();
                // Only children named Level are read; any other child is skipped whole, including
                // its nested elements.
                if (tag.compareTo("Level") == 0) {
                    readLevel(parser);
                } else {
                    parser.skipSubTree();
                }

                parser.next();
            }

         in.close();
         ins.close();

            
    }
   

    private static void readLevel(KXmlParser parser) throws IOException, XmlPullParserException
    {
          String tag;
          parser.next();
          while (parser.getEventType() != XmlPullParser.END_TAG)
          {
            tag = parser.getName();            
      
             if (tag.compareTo("LevelNumber") == 0)
             {
              levelNumber = parser.nextText();
            } else
            if (tag.compareTo("Number") == 0)
            {
              number = parser.nextText();
            } else
            if (tag.compareTo("Word") == 0)
            {
              word = parser.nextText();
              // A TextPair is built only when a Word is met, from whatever LevelNumber and Number
              // were read before it, so child order matters. A Level with two Word children yields
              // two pairs that share the same number fields.
              levels.addElement(new TextPair(levelNumber,number, word));
            } else
            {
              parser.skipSubTree();
            }

            // After nextText the parser sits on the child's end tag. This step moves to the next
            // sibling, or to the Level's own end tag, which ends the loop.
            parser.next();
          }
    }

   

}
