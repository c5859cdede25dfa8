/*
 * Value fed into a MessageDigest through update, with equals and hashCode redeclared; CHARSET is a
 * shared UTF-8 constant.
 */
package o;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {
    Charset CHARSET = Charset.forName("UTF-8");

    void update(MessageDigest md);

    @Override
    int hashCode();

    @Override
    boolean equals(Object o);
}
