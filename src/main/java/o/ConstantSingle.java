package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ConstantSingle<T> extends JsonNode$1<T> {

    public ConstantSingle(T value) {
        this.value = value;
    }

    private T value;

    /**
     * Every subscriber gets the stored value at once; onSubscribe comes first and receives an
     * empty disposable, since there is nothing to cancel.
     */
    @Override
    public final void AudioAttributesCompatParcelizer(JsonSerializable$Base<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}
