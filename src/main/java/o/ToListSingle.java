/*
 * Collects every item an ObservableSource emits into a collection and delivers that collection as
 * one Single success when the source completes. Each subscription asks the supplier for a fresh
 * collection, so subscribers never share one. An error from the source, or a supplier that throws
 * or returns null, reaches the observer as onError instead. fuseToObservable offers the same
 * collecting behaviour as an Observable.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableToList;
import io.reactivex.plugins.RxJavaPlugins;

public final class ToListSingle<T, U extends Collection<? super T>> extends Single<U> implements FuseToObservable<U> {
   private ObservableSource<T> source;
   private Callable<U> collectionSupplier;

   public ToListSingle(ObservableSource<T> source, final int initialCapacity) {
      this.source = source;
      // ArrayList supplier with the given starting capacity; the raw cast fits it to Callable<U>.
      this.collectionSupplier = (Callable) Functions.createArrayList(initialCapacity);
   }

   public ToListSingle(ObservableSource<T> source, Callable<U> collectionSupplier) {
      this.source = source;
      this.collectionSupplier = collectionSupplier;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super U> observer) {
      Collection collection;
      try {
         // A throwing or null-returning supplier fails the observer through EmptyDisposable before
         // the source is subscribed; throwIfFatal rethrows fatal errors instead.
         collection = (Collection)ObjectHelper.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         EmptyDisposable.error(e, observer);
         return;
      }

      this.source.subscribe(new ToListSingle.CollectObserver(observer, (Collection)collection));
   }

   @Override
   public final Observable<U> fuseToObservable() {
      // Builds the Observable counterpart over the same source and supplier, passed through the
      // assembly hook.
      return RxJavaPlugins.onAssembly(new ObservableToList(this.source, this.collectionSupplier));
   }

   static final class CollectObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
      private Disposable upstream;
      private U collection;
      private SingleObserver<? super U> downstream;

      CollectObserver(SingleObserver<? super U> downstream, U collection) {
         this.downstream = downstream;
         this.collection = collection;
      }

      @Override
      public final void onSubscribe(Disposable d) {
         // validate rejects a second subscription and keeps the first upstream.
         if(DisposableHelper.validate(this.upstream, d)) {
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
         // Dropping the collection releases the partial items; they are not delivered with the
         // error.
         this.collection = null;
         this.downstream.onError(t);
      }

      @Override
      public final void onComplete() {
         // The field is cleared before onSuccess so this observer no longer holds the result.
         U c = this.collection;
         this.collection = null;
         this.downstream.onSuccess(c);
      }
   }
}
