/*
 * Holds one shared mutable enabled flag, reached through Instance.get(), which returns a single
 * eagerly created instance.
 */
package o;

public final class LockFlag {
    public boolean enabled;

    public static final class Instance {
        private static final LockFlag instance = new LockFlag((byte) 0);

        public static LockFlag get() {
            return instance;
        }
    }

    LockFlag(byte b) {
        this();
    }

    private LockFlag() {
    }
}
