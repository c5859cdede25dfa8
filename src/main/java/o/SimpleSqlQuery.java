/*
 * Pooled, reusable SQL query that records argument bindings by index and later replays them onto
 * another SqlProgram. acquire takes the smallest pooled instance whose capacity is at least the
 * requested argument count, or creates one, and sets its SQL; callers then bind values, call
 * bindTo, and return it with release. The pool is a static TreeMap keyed by capacity, and every
 * pool access synchronizes on it.
 */
package o;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SimpleSqlQuery implements SqlQuery, SqlProgram {
    /**
     * Holds at most one instance per capacity, since put replaces any entry with the same key and
     * the displaced instance is dropped.
     */
    private static TreeMap<Integer, SimpleSqlQuery> queryPool = new TreeMap<>();
    private int argCount;
    final byte[][] blobArgs;
    final int capacity;
    private final int[] bindingTypes;
    final double[] doubleArgs;
    final long[] longArgs;
    private volatile String sql;
    final String[] stringArgs;

    @Override // o.SqlProgram
    public final void close() {
    }

    public static SimpleSqlQuery acquire(String str, int i) {
        synchronized (queryPool) {
            // Example: with pooled capacities 2 and 8, a request for 5 gets the capacity-8
            // instance, whose argCount becomes 5 while capacity stays 8.
            Map.Entry<Integer, SimpleSqlQuery> ceilingEntry = queryPool.ceilingEntry(Integer.valueOf(i));
            if (ceilingEntry != null) {
                queryPool.remove(ceilingEntry.getKey());
                SimpleSqlQuery value = ceilingEntry.getValue();
                value.sql = str;
                value.argCount = i;
                return value;
            }
        }
        // No pooled instance is large enough, so one is allocated outside the lock with capacity
        // exactly i.
        SimpleSqlQuery simpleSqlQuery = new SimpleSqlQuery(i);
        simpleSqlQuery.sql = str;
        simpleSqlQuery.argCount = i;
        return simpleSqlQuery;
    }

    private SimpleSqlQuery(int i) {
        this.capacity = i;
        // Bind indices start at 1.
        int i2 = i + 1;
        this.bindingTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2][];
    }

    public final void release() {
        synchronized (queryPool) {
            queryPool.put(Integer.valueOf(this.capacity), this);
            // Trim the pool by dropping the largest cached queries.
            if (queryPool.size() > 15) {
                // Once more than 15 entries are held, the largest keys are removed until 10
                // remain; for example, 16 entries lose their 6 biggest.
                int size = queryPool.size() - 10;
                Iterator<Integer> it = queryPool.descendingKeySet().iterator();
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
        }
    }

    @Override // o.SqlQuery
    public final String getSql() {
        return this.sql;
    }

    @Override // o.SqlQuery
    public final int getArgCount() {
        return this.argCount;
    }

    @Override // o.SqlQuery
    public final void bindTo(SqlProgram program) {
        // Only indices 1 through argCount are replayed, and an index whose type is 0, never bound,
        // is skipped.
        for (int i2 = 1; i2 <= this.argCount; i2++) {
            int i3 = this.bindingTypes[i2];
            if (i3 == 1) {
                program.bindNull(i2);
            } else if (i3 == 2) {
                program.bindLong(i2, this.longArgs[i2]);
            } else if (i3 == 3) {
                program.bindDouble(i2, this.doubleArgs[i2]);
            } else if (i3 == 4) {
                program.bindString(i2, this.stringArgs[i2]);
            } else if (i3 == 5) {
                program.bindBlob(i2, this.blobArgs[i2]);
            }
        }
    }

    @Override // o.SqlProgram
    public final void bindNull(int i) {
        this.bindingTypes[i] = 1;
    }

    @Override // o.SqlProgram
    public final void bindLong(int i, long j) {
        this.bindingTypes[i] = 2;
        this.longArgs[i] = j;
    }

    @Override // o.SqlProgram
    public final void bindDouble(int i, double d) {
        this.bindingTypes[i] = 3;
        this.doubleArgs[i] = d;
    }

    @Override // o.SqlProgram
    public final void bindString(int i, String str) {
        this.bindingTypes[i] = 4;
        this.stringArgs[i] = str;
    }

    @Override // o.SqlProgram
    public final void bindBlob(int i, byte[] bArr) {
        this.bindingTypes[i] = 5;
        this.blobArgs[i] = bArr;
    }
}
