/*
 * Room insertion adapter for CachedResponse. Room compiles the SQL from createQuery once, then
 * calls bind for each entity, which fills the four placeholders in column order.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class CachedResponseInserter(
    __db: RoomDatabase,
) : EntityInsertionAdapter<CachedResponse>(__db) {
    override fun createQuery(): String {
        // OR REPLACE means a row that collides on a unique or primary key replaces the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: CachedResponse) {
        // bindString takes no null, so each nullable text column goes through bindNull instead.
        if (value.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, value.endPoint)
        }
        if (value.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.appEIDPID)
        }
        statement.bindLong(3, value.paramsHash.toLong())
        if (value.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, value.responseJson)
        }
    }
}
