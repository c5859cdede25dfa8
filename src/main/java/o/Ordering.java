/*
 * A Comparator base class with factories: natural returns the shared NaturalOrdering instance,
 * from wraps a comparator in ComparatorOrdering unless it already is an Ordering, and reverse
 * wraps this ordering in ReverseOrdering.
 */
package o;

import com.google.common.collect.ComparatorOrdering;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.ReverseOrdering;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {
    public static <C extends Comparable> Ordering<C> natural() {
        return (Ordering<C>) (Ordering) NaturalOrdering.INSTANCE;
    }

    public static <T> Ordering<T> from(Comparator<T> comparator) {
        return (Ordering<T>)((comparator instanceof Ordering)?(Ordering)comparator:new ComparatorOrdering(comparator));
    }

    @Override
    public abstract int compare(T left, T right);

    public <S extends T> Ordering<S> reverse() {
        return new ReverseOrdering(this);
    }
}
