/*
 * Lets Mustache templates loop over Iterables and Iterators and read keys from Maps. createFetcher
 * hands out one of two shared, stateless fetchers, and returning null from either method means
 * this collector does not handle the value.
 */
package o;

import com.samskivert.mustache.Mustache;

import java.util.Iterator;
import java.util.Map;

public abstract class BasicValueCollector implements Mustache.Collector {

    /**
     * A missing key yields the NOT_FOUND marker rather than null, so a key mapped to null stays
     * distinct from an absent key.
     */
    private static Mustache.VariableFetcher mapAccessor = new Mustache.VariableFetcher() {
        @Override
        public final Object get(Object object, String name) throws Exception {
            Map dict = (Map) object;
            return dict.containsKey(name) ? dict.get(name) : TemplateNames.NOT_FOUND;
        }
    };
    private static Mustache.VariableFetcher identityAccessor = new Mustache.VariableFetcher() {
        @Override
        public final Object get(Object object, String name) throws Exception {
            return object;
        }
    };

    @Override
    public Iterator<?> toIterator(Object collection) {
        if (collection instanceof Iterable) {
            return ((Iterable<?>) collection).iterator();
        } else if (collection instanceof Iterator) {
            return (Iterator<?>) collection;
        }
        return null;
    }

    @Override
    public Mustache.VariableFetcher createFetcher(Object object, String name) {
        // Names are compared by reference, so only the exact constant instances select the
        // identity fetcher.
        if (name == TemplateNames.SELF_NAME || name == TemplateNames.SELF_ALIAS) {
            return identityAccessor;
        } else if (object instanceof Map) {
            return mapAccessor;
        }
        return null;
    }
}
