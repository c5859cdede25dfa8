// Stand-in for SQLCipher's Room open-helper factory (net.zetetic android-database-sqlcipher, whose native library is
// built for Android devices and does not load on this host): it opens the same database through the platform's SQLite
// (androidx.sqlite's framework helper), unencrypted; the passphrase is taken and not used.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory platform = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return platform.create(configuration);
    }
}
