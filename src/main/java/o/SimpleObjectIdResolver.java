/*
 * Callable that builds a stream of results for a text query. Blank text yields an empty isFloat.
 * Otherwise it creates a buffered stream fed by setterEnabled, subscribes it on the scheduler
 * taken from uf.u() and caps it at the accessor's limit.
 */
package o;

import com.pspdfkit.internal.ii;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.BackpressureStrategy;

import java.util.concurrent.Callable;

public final class SimpleObjectIdResolver implements Callable {
    private Base64Variant variant;
    private String text;
    private PropertyAccessor accessor;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        final Base64Variant base64Variant = this.variant;
        final String text = this.text;
        final PropertyAccessor propertyAccessor = this.accessor;
        if (text.trim().length() == 0) {
            return isFloat.empty();
        }
        if (text.equals("") && ii.a()) {
            return isFloat.empty();
        }
        isFloat stream = isFloat.create(new setterEnabled(base64Variant, propertyAccessor, text), BackpressureStrategy.BUFFER).subscribeOn(((t) uf.u()).a(5));
        int limit = propertyAccessor.AudioAttributesCompatParcelizer;
        // Integer.MAX_VALUE means no limit, so the stream is returned as is; a limit of 20 would
        // emit at most 20 items.
        if (limit == Integer.MAX_VALUE) {
            return stream;
        }
        return stream.take(limit);
    }

    public SimpleObjectIdResolver(Base64Variant base64Variant, String text, PropertyAccessor propertyAccessor) {
        this.variant = base64Variant;
        this.text = text;
        this.accessor = propertyAccessor;
    }
}
