/*
 * Abstract name and value pair whose create factory returns a NameValueImpl.
 */
package o;

import javax.annotation.Nonnull;

abstract class NameValue {
    @Nonnull
    public abstract String getName();

    @Nonnull
    public abstract String getValue();

    static NameValue create(String name, String value) {
        return new NameValueImpl(name, value);
    }
}
