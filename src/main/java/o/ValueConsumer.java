/*
 * Callback interface that receives an observer of T or of one of T's supertypes.
 */
package o;

public interface ValueConsumer<T> {
   void accept(ValueObserver<? super T> observer);
}
