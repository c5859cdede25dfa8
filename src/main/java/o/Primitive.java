/*
 * Immutable scalar holding a non-null Boolean, Number or String. Its getters convert between these
 * types, and its equality compares numbers by value across boxed types.
 */
package o;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

public final class Primitive extends Element {
    public final Object value;

    public Primitive(Boolean bool) {
        this.value = Objects.requireNonNull(bool);
    }

    public Primitive(Number number) {
        this.value = Objects.requireNonNull(number);
    }

    public Primitive(String string) {
        this.value = Objects.requireNonNull(string);
    }

    @Override
    public boolean getAsBoolean() {
        // Anything that is not a Boolean is read through its text, so "TRUE" gives true but the
        // number 1 gives false.
        return value instanceof Boolean ? ((Boolean) value).booleanValue()
                : Boolean.parseBoolean(getAsString());
    }

    @Override
    public Number getAsNumber() {
        // Text is wrapped in LazilyParsedNumber and parsed only when a numeric value is asked for,
        // so "abc" fails only then.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    @Override
    public String getAsString() {
        if (value instanceof Number) {
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    @Override
    public long getAsLong() {
        // Numbers are narrowed as Number.longValue does, so 2.9 gives 2; text is parsed, and "2.9"
        // throws NumberFormatException.
        return value instanceof Number ? getAsNumber().longValue()
                : Long.parseLong(getAsString());
    }

    @Override
    public int getAsInt() {
        return value instanceof Number ? getAsNumber().intValue()
                : Integer.parseInt(getAsString());
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        long longValue;
        // Integral types hash their long value, and other numbers hash the bits of their double,
        // folded to 32 bits; 5 as an Integer or a Long both give 5.
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else {
            if (value instanceof Number) {
                longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
            } else {
                return value.hashCode();
            }
        }

        return (int) (longValue ^ (longValue >>> 32));
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Primitive other = (Primitive) obj;
        if (value == null) {
            return other.value == null;
        }

        // Integral values compare as longs, so Integer 1 equals Long 1L; any other pair of numbers
        // compares as doubles, where 1 equals 1.0 and NaN equals NaN. A String never equals a
        // Number, so "1" differs from 1.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }

        if (!(value instanceof Number) || !(other.value instanceof Number)) {
            return value.equals(other.value);
        }

        double a = getAsNumber().doubleValue();
        double them = other.getAsNumber().doubleValue();
        return (a == them) || (Double.isNaN(a) && Double.isNaN(them));
    }

    private static boolean isIntegral(Primitive primitive) {

        Object value = primitive.value;
        if (!(value instanceof Number)) {
            return false;
        }

        Number number = (Number) value;
        return number instanceof BigInteger
                || number instanceof Long
                || number instanceof Integer
                || number instanceof Short
                || number instanceof Byte;
    }
}
