package app;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends SingleBase<T> {

	private Callable<? extends T> callable;

	public CallableSingle(Callable<? extends T> callable) {
		this.callable = callable;
	}

	@Override
	public final void subscribeActual(SingleCallback<? super T> base) {
		DisposableResource disposable;
		Runnable runnable = Functions.EMPTY_RUNNABLE;
		ObjectChecks.requireNonNull(runnable, "run is null");
		disposable = new RunnableDisposable(runnable);
		// The observer gets a disposable before the callable runs, so it can cancel the work
		// entirely.
		base.onSubscribe(disposable);
		if (disposable.isDisposed()) {
			return;
		}
		Object value;
		try {
			value = ObjectChecks.requireNonNull(callable.call(), "The callable returned a null value");
		}
		catch (Throwable throwable) {
			FatalErrors.throwIfFatal(throwable);
			// A disposed observer must not receive events, so late errors go to the global hook
			// instead.
			if (!disposable.isDisposed()) {
				base.onError(throwable);
				return;
			} else {
				ErrorHooks.onError(throwable);
			}
			return;
		}
		if (!disposable.isDisposed()) {
			base.onSuccess((T) value);
		}
	}
}
