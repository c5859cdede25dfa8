/*
 * An emitter that can also report whether it has been cancelled.
 */
package o;

public interface CancellableEmitter<T> extends Emitter<T> {
    boolean isCancelled();
}
