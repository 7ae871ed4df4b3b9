package app;

/**
 * One entry of the word list: the level it belongs to (title), its sub-level number and the word
 * itself (body).
 */
public final class TextPair {
  private String title;
  private String number;
  private String body;

  /**
   * The strings are kept as given, with no check for null or empty values.
   */
  public TextPair(String title, String number, String body) {
    this.title = title;
    this.number = number;
    this.body = body;
  }

  public final String getTitle() {
    return title;
  }

  public final String getBody() {
    return body;
  }
}
