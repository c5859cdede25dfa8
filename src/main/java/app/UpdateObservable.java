/*
 * Hands an Observable to the parent constructor; subscribeActual subscribes write_4 with each
 * incoming observer wrapped in a writeAll.
 */
package app;

import io.reactivex.Observable;

import o.serialize;
import o.setPolymorphicTypeValidator;
import o.writeAll;

public final class UpdateObservable<T> extends setPolymorphicTypeValidator<T, T> {
    public UpdateObservable(Observable<T> observable) {
        super(observable);
    }

    @Override
    public final void subscribeActual(serialize<? super T> observer) {
        this.write_4.subscribe(new writeAll<>(observer));
    }
}
