package o;

/**
 * Holds one shared TableInfo, created lazily on the first getOrCreate call. Only that first call's
 * config is used; later configs are ignored and the same instance is returned. Locking on the
 * class keeps concurrent first calls from creating two instances.
 */
public class TableInfoHolder {
    private static TableInfo instance;

    private TableInfoHolder() {
    }

    public static TableInfo getOrCreate(TableInfoConfig config) {
        TableInfo tableInfo;
        synchronized (TableInfoHolder.class) {
            if (instance == null) {
                instance = new DefaultTableInfo(config);
            }
            tableInfo = instance;
        }
        return tableInfo;
    }
}
