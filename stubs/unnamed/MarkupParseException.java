/*
 * Stand-in for the outside XML pull parser's exception: carries the message of the
 * XmlPullParserException that kXML raised.
 */
package unnamed;

public class MarkupParseException extends Exception {
    public MarkupParseException(String message) {
        super(message);
    }
}
