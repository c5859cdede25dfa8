package app;

import io.reactivex.internal.subscriptions.EmptySubscription;

/**
 * Stream that never emits: subscribers only receive an empty subscription.
 */
public final class NeverDataStream extends DataStream<Object> {
   /**
    * Single shared instance; the private constructor prevents any other.
    */
   public static final DataStream<Object> INSTANCE = new NeverDataStream();

   private NeverDataStream() {
   }

   @Override
   public final void subscribeActual(DataStreamSubscriber<? super Object> s) {
      // onSubscribe is still called, but no item, error or completion ever follows.
      s.onSubscribe(EmptySubscription.INSTANCE);
   }
}
