/*
 * Caches one create result per key in a HashMap locked on the map itself; containsKey makes null
 * results cached too, and create runs under the lock.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public abstract class Memoizer<K, V>
{
    private final Map cache;
    
    public Memoizer() {
        this.cache = new HashMap();
    }
    
    protected abstract V create(K p0);
    
    public V get(final K k) {
        synchronized (this.cache) {
            if (this.cache.containsKey(k)) {
                return (V)this.cache.get(k);
            }
            final Object value = this.create(k);
            this.cache.put(k, value);
            return (V)value;
        }
    }
}
