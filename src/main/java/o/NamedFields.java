/*
 * A feature keyed by a list of field names. Equality, hash code and toString use only that list,
 * so subactions play no part, and instances of different subclasses with the same names compare
 * equal.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.List;
import java.util.Objects;

public abstract class NamedFields extends withFeature {

    public final List<String> fieldNames;

    public NamedFields(final List<String> fieldNames, List<withFeature> subactions) {
        super(subactions);
        ik.a(fieldNames, "fieldNames");

        this.fieldNames = fieldNames;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NamedFields)) {
            return false;
        }

        // List equality depends on order, so [a, b] and [b, a] are not equal.
        return Objects.equals(fieldNames, ((NamedFields) other).fieldNames);
    }

    @Override public int hashCode() {
        return Objects.hash(fieldNames);
    }

    @Override public String toString() {
        return new StringBuilder()
                .append("fieldNames=").append(fieldNames)
                .toString();
    }

    /**
     * Looks up the form value for {@code fieldName} through the form provider.
     */
    public static longValue formValue(final JsonSetter$Value setter, String fieldName) {
        return setter.getFormProvider().write(fieldName);
    }
}
