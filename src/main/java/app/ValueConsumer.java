/*
 * Single-method callback that receives one value of type S.
 */
package app;

public interface ValueConsumer<S> {
    void accept(S value);
}
