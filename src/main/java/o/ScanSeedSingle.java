/*
 * Single that, for each subscriber, asks the supplier for a fresh seed and then folds every source
 * item into it with the accumulator, emitting the final value.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableReduceSeedSingle;

import java.util.concurrent.Callable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;

public final class ScanSeedSingle<T, R> extends Single<R> {
   private BiFunction<R, ? super T, R> accumulator;
   private Callable<R> seedSupplier;
   private ObservableSource<T> source;

   public ScanSeedSingle(ObservableSource<T> source, Callable<R> seedSupplier, BiFunction<R, ? super T, R> accumulator) {
      this.source = source;
      this.seedSupplier = seedSupplier;
      this.accumulator = accumulator;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super R> observer) {
      R seed;
      try {
         // A null seed becomes a NullPointerException with this message and is reported like any
         // other supplier failure.
         seed = ObjectHelper.requireNonNull(this.seedSupplier.call(), "The seedSupplier returned a null value");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         // Fatal errors were rethrown; others reach the observer as onSubscribe then onError, and
         // the source is never subscribed.
         EmptyDisposable.error(e, observer);
         return;
      }

      new ObservableReduceSeedSingle<T, R>(this.source, seed, this.accumulator).subscribe(observer);
   }
}
