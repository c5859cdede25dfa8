/*
 * One database migration step, applied to an open SQLCipher database supplied by the caller.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface Migration {
    void migrate(SQLiteDatabase sqLiteDatabase);
}
