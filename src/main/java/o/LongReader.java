/*
 * Supplies a long value through a single read method.
 */
package o;

public interface LongReader {
    long read();
}
