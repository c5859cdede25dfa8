/*
 * Singleton RxJava Observable that emits no items and completes as soon as it is subscribed to.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class EmptyObservable extends Observable<Object> implements ScalarCallable<Object>
{
    public static final Observable<Object> INSTANCE;
    
    static {
        INSTANCE = new EmptyObservable();
    }
    
    private EmptyObservable() {
    }
    
    @Override
    public final void subscribeActual(final Observer<? super Object> observer) {
        // Gives the observer a disposed disposable and then signals onComplete, with no onNext.
        EmptyDisposable.complete(observer);
    }
    
    /**
     * As a ScalarCallable, returning null tells fusing operators that the source is empty, so they
     * can skip subscribing.
     */
    @Override
    public final Object call() {
        return null;
    }
}
