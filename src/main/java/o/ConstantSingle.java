/*
 * A Single that gives the value passed at construction to every subscriber synchronously. It
 * signals onSubscribe with a no-op disposable first and then onSuccess.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class ConstantSingle<T> extends Single<T> {

    public ConstantSingle(T value) {
        this.value = value;
    }

    private T value;

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}
