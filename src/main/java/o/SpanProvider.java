/*
 * Source of span records that reports both the records and their count.
 */
package o;

import java.util.Collection;

public interface SpanProvider {

    Collection<? extends SpanRecord> spans();

    int size();
}
