/*
 * An entry built on BaseEntry with a new ValueHandler; every instance reports the same hash.
 */
package o;

public class NamedEntry extends BaseEntry {
    @Override
    public int hashCode() {
        return 303543139;
    }

    public NamedEntry(String str) {
        super(str);
        super.setValueHandler(new ValueHandler());
    }
}
