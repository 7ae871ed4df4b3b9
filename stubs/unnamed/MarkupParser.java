/*
 * Stand-in for the outside XML pull parser that LevelLoader reads the word list with. It does no
 * parsing of its own: every call hands on to kXML's pull parser (org.kxml2.io.KXmlParser), and a
 * kXML parse error comes back as a MarkupParseException.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class MarkupParser {
    private final KXmlParser parser = new KXmlParser();

    public void setInput(Reader reader) throws MarkupParseException {
        try {
            parser.setInput(reader);
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }

    public int next() throws IOException, MarkupParseException {
        try {
            return parser.next();
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }

    public void require(int type, String namespace, String name) throws IOException, MarkupParseException {
        try {
            parser.require(type, namespace, name);
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }

    public int getEventType() throws MarkupParseException {
        try {
            return parser.getEventType();
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }

    public String getName() {
        return parser.getName();
    }

    public String nextText() throws IOException, MarkupParseException {
        try {
            return parser.nextText();
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }

    public void skipSubTree() throws IOException, MarkupParseException {
        try {
            parser.skipSubTree();
        } catch (XmlPullParserException e) {
            throw new MarkupParseException(e.getMessage());
        }
    }
}
