/*
 * A Single that runs a callable when subscribed and emits its result, or the thrown error, to the
 * observer. The observer receives a disposable first and can cancel before or during the call.
 * After cancellation nothing is delivered, and a late error goes to the global RxJava error
 * handler instead.
 */
package app;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallableSingle<T> extends Single<T> {

	private Callable<? extends T> callable;

	public CallableSingle(Callable<? extends T> callable) {
		this.callable = callable;
	}

	@Override
	public final void subscribeActual(SingleObserver<? super T> base) {
		Disposable disposable;
		Runnable runnable = Functions.EMPTY_RUNNABLE;
		ObjectHelper.requireNonNull(runnable, "run is null");
		disposable = Disposables.fromRunnable(runnable);
		base.onSubscribe(disposable);
		if (disposable.isDisposed()) {
			return;
		}
		Object value;
		try {
			// A null result becomes a NullPointerException and follows the same error path as a
			// thrown exception.
			value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
		}
		catch (Throwable throwable) {
			Exceptions.throwIfFatal(throwable);
			if (!disposable.isDisposed()) {
				base.onError(throwable);
				return;
			} else {
				RxJavaPlugins.onError(throwable);
			}
			return;
		}
		if (!disposable.isDisposed()) {
			base.onSuccess((T) value);
		}
	}
}
