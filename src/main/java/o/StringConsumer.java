/*
 * Callback that receives a single String through accept and returns nothing.
 */
package o;

public interface StringConsumer {
    void accept(String str);
}
