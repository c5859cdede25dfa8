package app;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

/**
 * Stream that never emits: subscribers only receive an empty subscription.
 */
public final class NeverDataStream extends Flowable<Object> {
   /**
    * Single shared instance; the private constructor prevents any other.
    */
   public static final Flowable<Object> INSTANCE = new NeverDataStream();

   private NeverDataStream() {
   }

   @Override
   public final void subscribeActual(Subscriber<? super Object> s) {
      // onSubscribe is still called, but no item, error or completion ever follows.
      s.onSubscribe(EmptySubscription.INSTANCE);
   }
}
