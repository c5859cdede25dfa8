/*
 * A feature carrying an integer id. Two instances are equal and hash alike whenever their ids
 * match, whatever their subclass or subactions. findAnnotations asks the delegate's annotation
 * provider for this one id, flattens the returned list and keeps only its first annotation,
 * completing with nothing when the list is empty.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class IdentifiedFeature extends withFeature {
    private final int id;

    public IdentifiedFeature(int id, final List<withFeature> subactions) {
        super(subactions);

        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdentifiedFeature)) return false;
        IdentifiedFeature that = (IdentifiedFeature) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public final isShort<JsonFilter> findAnnotations(JsonSetter$Value delegate) {
        return delegate.getAnnotationProvider()
            .getAnnotationsAsync(Collections.singletonList(id))
            .flatMapIterable(annotations -> annotations) // flatten
            .firstElement();
    }
}
