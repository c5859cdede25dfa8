/*
 * Contract for a named logger that records thread-tagged messages, exposes bytes, flushes and
 * closes.
 */
package o;

public interface EventLogger {
    void close();

    String getName();

    byte[] getBytes();

    void log(long threadId, String message);

    void flush();
}
