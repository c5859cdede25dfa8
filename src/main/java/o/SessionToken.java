/*
 * Holds a session id and token and converts them to and from one string joined by a semicolon.
 */
package o;

import java.util.UUID;

public final class SessionToken {
  private static String SEPARATOR = ";";
  // holds the id and token
  public String id; // a random UUID
  public String token; // the generated token

  public SessionToken() {
    // A new token gets a random UUID id, which never contains the separator, and a token from the
    // default generator.
    id = UUID.randomUUID().toString();
    token = TokenGenerator.DEFAULT.generate();
  }

  public SessionToken(String sessionToken) {
    if (sessionToken == null) {
      throw new RuntimeException("String is NULL!");
    }

    // split takes a regular expression, but ";" has no special meaning there. "a;b" gives id "a"
    // and token "b". Input without a semicolon has only one part, so reading strings[1] throws
    // ArrayIndexOutOfBoundsException.
    String[] strings = sessionToken.split(SEPARATOR);
    this.id = strings[0];
    this.token = strings[1];
  }

  @Override public final String toString() {
    return id + SEPARATOR + token;
  }
}
