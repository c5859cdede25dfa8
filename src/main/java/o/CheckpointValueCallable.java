/*
 * A Callable that reads the state's valueReference each time it is called, so it returns the
 * current value rather than the value at construction.
 */
package o;

import java.util.concurrent.Callable;

public final class CheckpointValueCallable implements Callable {
   private CheckpointState state;

   @Override
   public final Object call() {
      return this.state.valueReference.get();
   }

   public CheckpointValueCallable(CheckpointState state) {
      this.state = state;
   }
}
