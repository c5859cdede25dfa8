/*
 * Base for sets whose clone() returns the subclass's copy() instead of using Object.clone.
 */
package o;

import java.util.HashSet;
import java.util.Set;

public abstract class CopyableSet<C> {
    public Set<C> items = new HashSet<>();

    public abstract CopyableSet<C> copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
