package o

import androidx.room.RoomDatabase

/**
 * Default factory for the event modifier local, and it always returns null.
 */
object HoverNoOpEvent : () -> RoomDatabase.AudioAttributesCompatParcelizer? {
    override fun invoke(): RoomDatabase.AudioAttributesCompatParcelizer? = null
}
