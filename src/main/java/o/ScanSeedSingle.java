package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ScanSeedSingle<T, R> extends PipelineStage<R> {
   private Combiner<R, ? super T, R> accumulator;
   private Callable<R> seedSupplier;
   private ValueSource<T> source;

   public ScanSeedSingle(ValueSource<T> source, Callable<R> seedSupplier, Combiner<R, ? super T, R> accumulator) {
      this.source = source;
      this.seedSupplier = seedSupplier;
      this.accumulator = accumulator;
   }

   @Override
   public final void subscribeActual(ResultObserver<? super R> observer) {
      R seed;
      try {
         seed = NullChecks.requireNonNull(this.seedSupplier.call(), "The seedSupplier returned a null value");
      } catch (Throwable e) {
         FatalErrors.rethrowIfFatal(e);
         EmptyDisposable.error(e, observer);
         return;
      }

      this.source.subscribe(new ScanSeedOperator.ScanSeedObserver<>(observer, this.accumulator, seed));
   }
}
