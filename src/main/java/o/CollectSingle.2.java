package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Gathers every item from source into one collection and emits it as a single success. An empty
 * source yields the empty collection.
 */
public final class CollectSingle<T, U extends Collection<? super T>> extends PipelineStage<U> implements ObservableConvertible<U> {
   private StreamSource<T> source;
   private Callable<U> collectionSupplier;

   public CollectSingle(StreamSource<T> source, final int initialCapacity) {
      this.source = source;
      this.collectionSupplier = Functions.RemoteActionCompatParcelizer(initialCapacity);
   }

   public CollectSingle(StreamSource<T> source, Callable<U> collectionSupplier) {
      this.source = source;
      this.collectionSupplier = collectionSupplier;
   }

   @Override
   public final void subscribeObserver(SingleResultObserver<? super U> observer) {
      Collection collection;
      try {
         // A fresh collection is made per subscription, so subscribers never share one. A null
         // from the supplier becomes an error.
         collection = (Collection)NullChecks.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
      } catch (Throwable e) {
         // Fatal throwables are rethrown; others go to the observer, and source is never
         // subscribed.
         FatalErrors.throwIfFatal(e);
         EmptyDisposable.write(e, observer);
         return;
      }

      this.source.subscribe(new CollectSingle.CollectObserver(observer, (Collection)collection));
   }

   @Override
   public final Observable<U> toObservable() {
      // The observable form uses the same supplier, so it also gets a new collection per
      // subscription.
      return AssemblyHooks.onAssembly(new CollectObservable(this.source, this.collectionSupplier));
   }

   static final class CollectObserver<T, U extends Collection<? super T>> implements StreamObserver<T>, DisposableHandle {
      private DisposableHandle upstream;
      private U collection;
      private SingleResultObserver<? super U> downstream;

      CollectObserver(SingleResultObserver<? super U> downstream, U collection) {
         this.downstream = downstream;
         this.collection = collection;
      }

      @Override
      public final void onSubscribe(DisposableHandle d) {
         if(DisposableHelper.AudioAttributesCompatParcelizer(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void dispose() {
         this.upstream.dispose();
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public final void onNext(T t) {
         this.collection.add(t);
      }

      @Override
      public final void onError(Throwable t) {
         // The reference is dropped on terminal events so the partial collection can be
         // garbage-collected.
         this.collection = null;
         this.downstream.onError(t);
      }

      @Override
      public final void onComplete() {
         // The collection is read and cleared before onSuccess, so it is handed downstream once.
         U c = this.collection;
         this.collection = null;
         this.downstream.onSuccess(c);
      }
   }
}
