package o

import androidx.room.RoomDatabase

internal class EventLockInserter(
    __db: RoomDatabase,
) : EntityInserter<EventLock>(__db) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    override fun bind(statement: BindableStatement, value: EventLock) {
        statement.bindLong(1, value.id.toLong())
        if (value.appEidPid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.appEidPid)
        }
        val _tmp: Int = if (value.areBiometricsEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, value.attempts.toLong())
        if (value.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, value.code)
        }
    }
}
