package o

import android.database.sqlite.SQLiteDatabase

// Moved out of VideoCallViewModel (where it stood nested, unused): a copy of the transport runtime's clean-up step of
// its SQLite event store (it drops the events sent too often). It implements a function type of the library's store
// that the tree names under an invented nested name (dispatchOnScrollStateChanged.AudioAttributesCompatParcelizer),
// so it does not compile against the served library.
class EventCleanup(private val sql: String) : dispatchOnScrollStateChanged.AudioAttributesCompatParcelizer {
    override fun read(db: Any?): Any? {
        val sqLiteDatabase = db as SQLiteDatabase
        sqLiteDatabase.compileStatement(sql).execute()
        sqLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }
}
