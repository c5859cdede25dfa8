/*
 * Room insertion adapter that writes DBEventLock entities into event_locks with
 * replace-on-conflict, binding five placeholders per entity in column order.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventLockInserter(
    __db: RoomDatabase,
) : EntityInsertionAdapter<DBEventLock>(__db) {
    override fun createQuery(): String {
        // nullif(?, 0) stores a bound id of 0 as NULL, while an id of 7 stays 7, so an unset id
        // never reaches the table as the literal 0.
        return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: DBEventLock) {
        statement.bindLong(1, value.id.toLong())
        if (value.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.appEIDPID)
        }
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false.
        val _tmp: Int = if (value.areBiometricsEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, value.attempts.toLong())
        if (value.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, value.code!!)
        }
    }
}
