package o

import androidx.room.RoomDatabase

object HoverableEvent {
    // Modifier local whose value is null unless an ancestor provides one.
    private val local = ProvidableModifierLocal<RoomDatabase.AudioAttributesCompatParcelizer?>(HoverNoOpEvent)

    /**
     * Always returns the same instance, so providers and readers share one key.
     */
    @JvmStatic
    fun eventLocal(): ProvidableModifierLocal<RoomDatabase.AudioAttributesCompatParcelizer?> = local
}
