package o

import androidx.room.RoomDatabase

internal class EventDeleter2(
    __db: RoomDatabase,
) : SharedStatement(__db) {
    override fun createQuery(): String {
        return "DELETE From events WHERE appEIDPID = ?"
    }
}
