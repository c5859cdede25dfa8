/*
 * Wraps a value in ValueHolder, always passing false as the second constructor argument.
 */
package app;

public final class SimpleValueHolder<T> extends ValueHolder<T> {
   public SimpleValueHolder(Object value) {
      super(value, false);
   }
}
