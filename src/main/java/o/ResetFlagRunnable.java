/*
 * Task that, when run, sets the given holder's flag to false.
 */
package o;

public final class ResetFlagRunnable implements Task {
   private FlagHolder holder;

   @Override
   public final void run() {
      this.holder.flag.set(false);
   }

   public ResetFlagRunnable(FlagHolder holder) {
      this.holder = holder;
   }
}
