/*
 * Relays only the item at a zero-based index of an upstream source, then completes. Subscribing
 * wraps the downstream observer in ElementAtObserver, which counts items and sets a done flag so
 * later signals are dropped. If the upstream completes first, the default value is emitted before
 * completion; with no default and errorIfEmpty set, a NoSuchElementException is signalled instead.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableElementAtSingle<T> extends UpstreamObservable<T, T> {
  private long index;
  
  private T defaultValue;
  
  private boolean errorIfEmpty;
  
  public ObservableElementAtSingle(ObservableSource<T> upstreamSource, long index, T defaultValue, boolean errorIfEmpty) {
    super(upstreamSource);
    this.index = index;
    this.defaultValue = defaultValue;
    this.errorIfEmpty = errorIfEmpty;
  }
  
  @Override
  public final void subscribeActual(Observer<? super T> observer) {
    source.subscribe(new ElementAtObserver<>(observer, index, defaultValue, errorIfEmpty));
  }
  
  static final class ElementAtObserver<T> implements Observer<T>, Disposable {
    private long count;
    
    private T defaultValue;
    
    private boolean done;
    
    private boolean errorIfEmpty;
    
    private Observer<? super T> downstream;
    
    private long index;
    
    private Disposable upstream;
    
    ElementAtObserver(Observer<? super T> observer, long index, T defaultValue, boolean errorIfEmpty) {
      downstream = observer;
      this.index = index;
      this.defaultValue = defaultValue;
      this.errorIfEmpty = errorIfEmpty;
    }
    
    @Override
    public final boolean isDisposed() {
      return upstream.isDisposed();
    }
    
    @Override
    public final void onComplete() {
      if (!done) {
        done = true;
        T value = defaultValue;
        if (value == null && errorIfEmpty) {
          downstream.onError(new NoSuchElementException());
          return;
        } 
        // With a null default and errorIfEmpty false, the downstream only completes, with no item.
        if (value != null)
          downstream.onNext(value); 
        downstream.onComplete();
      } 
    }
    
    @Override
    public final void onError(Throwable error) {
      // Once done, a late error cannot reach the downstream, so it goes to the global
      // RxJavaPlugins handler.
      if (done) {
        RxJavaPlugins.onError(error);
        return;
      } 
      done = true;
      downstream.onError(error);
    }
    
    @Override
    public final void onNext(T item) {
      if (done)
        return; 
      long l = count;
      // Emit only the item at the requested index, then complete.
      if (l == index) {
        done = true;
        // The upstream is disposed before emitting, so it sends no more items; with index 2, the
        // third item (count 2) is the one relayed.
        upstream.dispose();
        downstream.onNext(item);
        downstream.onComplete();
        return;
      } 
      // Count advances only for skipped items, so it equals the number of items seen before the
      // current one.
      count = l + 1L;
    }
    
    @Override
    public final void onSubscribe(Disposable disposable) {
      // validate rejects a second subscription once upstream is set, so upstream is assigned only
      // once.
      if (DisposableHelper.validate(upstream, disposable)) {
        upstream = disposable;
        downstream.onSubscribe(this);
      } 
    }
    
    @Override
    public final void dispose() {
      upstream.dispose();
    }
  }
}
