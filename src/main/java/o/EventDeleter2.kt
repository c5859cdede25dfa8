/*
 * Reusable Room statement that deletes every events row whose appEIDPID equals its single bound
 * argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class EventDeleter2(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return "DELETE From events WHERE appEIDPID = ?"
    }
}
