/*
 * Single-method callback that receives a PropertyRecord.
 */
package o;

public interface ScrollConsumer {
    void write(PropertyRecord record);
}
