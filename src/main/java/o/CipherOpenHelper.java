/*
 * Opens SQLCipher databases with a stored passphrase by wrapping a SqlCipherDatabaseCallbacks
 * helper built from the configuration's context, name and callback version. getWritableDatabase
 * hands the passphrase to that helper and, when clearPassphrase is set, zeroes it after the first
 * successful open, so a later failed open ends in an explanatory IllegalStateException.
 * setWriteAheadLoggingEnabled and close both lock the helper's own monitor while they touch its
 * database.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class CipherOpenHelper implements OpenHelper {

    private CipherOpenHelperBase helper;

    /**
     * The stored passphrase.
     */
    private byte[] passphrase;
    private final boolean clearPassphrase;

    CipherOpenHelper(OpenHelper.Configuration configuration, byte[] passphrase, DatabaseHooks.Hook databaseHook, boolean clearPassphrase) {
        SQLiteDatabase.write(configuration.context);

        // Store the password for later when we actually want to create the DB.
        this.passphrase = passphrase;
        // Save clearPassphrase flag
        this.clearPassphrase = clearPassphrase;

        this.helper = new SqlCipherDatabaseCallbacks(configuration.context, configuration.name, null,
                configuration.callback.version, databaseHook, configuration);
    }

    @Override
    public final String getDatabaseName() {
        return helper.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        CipherOpenHelperBase openHelper = helper;
        synchronized (openHelper) {
            if (openHelper.writeAheadLoggingEnabled != enabled) {
                // The change is applied at once only if a database is open (non-zero native
                // handle) and the low bit of IconCompatParcelizer is clear; otherwise it is only
                // stored in writeAheadLoggingRequested. Disabling while
                // AudioAttributesCompatParcelizer reports a hold count above zero, inside a
                // transaction as the message puts it, throws instead of switching the journal mode
                // back to DELETE.
                if (openHelper.database != null && openHelper.database.mNativeHandle != 0
                        && (openHelper.database.IconCompatParcelizer & 1) != 1) {
                    if (enabled) {
                        openHelper.database.MediaBrowserCompat$MediaItem();
                    } else {
                        if (openHelper.database.AudioAttributesCompatParcelizer.getHoldCount() > 0) {
                            throw new IllegalStateException("Write Ahead Logging cannot be disabled while in a transaction");
                        } else {
                            openHelper.database.RemoteActionCompatParcelizer("PRAGMA journal_mode = DELETE;");
                        }
                    }

                    openHelper.writeAheadLoggingEnabled = enabled;
                } else {
                    openHelper.writeAheadLoggingRequested = enabled;
                }
            }
        }
    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        // Try to create a database with the provided passphrase.
        SQLiteDatabase db;
        try {
            db = helper.getWritableDatabase(passphrase);
        } catch (SQLiteException ex) {
            // A failed open with a passphrase whose every byte is 0 is reported as a cleared
            // passphrase, since that is what the zeroing below leaves; any other failure is
            // rethrown unchanged.
            byte[] bytes = passphrase;
            if (bytes != null) {
                boolean zeroed = true;
                for (byte aByte : bytes) {
                    zeroed = zeroed && aByte == 0;
                }

                if (zeroed) {
                    throw new IllegalStateException("The passphrase appears to be cleared. This happens by" +
                            "default the first time you use the factory to open a database, so we can remove the" +
                            "cleartext passphrase from memory. If you close the database yourself, please use a" +
                            "fresh SupportFactory to reopen it. If something else (e.g., Room) closed the" +
                            "database, and you cannot control that, use SupportFactory boolean constructor option " +
                            "to opt out of the automatic password clearing step. See the project README " +
                            "for more information.", ex);
                }
            }

            throw ex;
        }

        // Zeroes the stored array in place after a successful open, so the cleartext lasts no
        // longer than the first open; for example a 32-byte key becomes 32 zero bytes, and a later
        // open that fails then reports the cleared-passphrase message above.
        if (clearPassphrase && passphrase != null) {
            for (int i = 0; i < passphrase.length; i++) {
                passphrase[i] = 0;
            }
        }

        return db;
    }

    @Override
    public final SqlDatabase getReadableDatabase() {
        return this.getWritableDatabase();
    }

    @Override
    public final void close() {
        CipherOpenHelperBase openHelper = helper;
        synchronized (openHelper) {
            if (openHelper.initializing) {
                // Closing while the helper is still initializing throws, while a database that is
                // already closed or was never opened is left alone.
                throw new IllegalStateException("Closed during initialization");
            } else if (openHelper.database != null && openHelper.database.mNativeHandle != 0) {
                openHelper.database.close();
                openHelper.database = null;
            }
        }
    }

}
