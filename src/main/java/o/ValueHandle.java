/*
 * Holds a value read through getValue; Mode is an empty nested type that is passed when handles
 * are created.
 */
package o;

public interface ValueHandle {
   Object getValue();

   public interface Mode {
   }
}
