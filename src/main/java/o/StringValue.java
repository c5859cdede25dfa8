/*
 * A ValueHolder fixed to String, adding only a constructor that passes the value up.
 */
package o;

public final class StringValue extends ValueHolder<String> {

    public StringValue(String str) {
        super(str);
    }
}
