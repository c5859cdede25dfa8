/*
 * An Integer-typed NamedValue that is created from only its name.
 */
package o;

public class IntegerValue extends NamedValue<Integer> {

    public IntegerValue(String name) {
        super(name);
    }
}
