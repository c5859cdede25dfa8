/*
 * Bridges the SQLCipher open-helper lifecycle to the callback in an OpenHelper.Configuration: the
 * creation, upgrade, downgrade and open hooks each pass the database and version numbers straight
 * to config.callback.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

final class SqlCipherDatabaseCallbacks extends CipherOpenHelperBase {

    SqlCipherDatabaseCallbacks(Context context, String name, SQLiteDatabase.read factory, int version, DatabaseHooks.Hook databaseHook, OpenHelper.Configuration callback) {
        super(context, name, factory, version, databaseHook);
        // Set after the superclass constructor returns, and read by every lifecycle hook below.
        config = callback;
    }

    private OpenHelper.Configuration config;

    @Override
    public void onCreate(SQLiteDatabase db) {
        config.callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        config.callback.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        config.callback.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        config.callback.onOpen(db);
    }
}
