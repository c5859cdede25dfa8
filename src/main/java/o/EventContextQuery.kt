package o

import android.database.sqlite.SQLiteDatabase

// Moved out of o/SubscriberNamesCombiner.kt, where it stood nested: a copy of the transport runtime's event-store
// query (whether events wait for a context), not part of the call.
class EventContextQuery private constructor() : LocalDatabase.Query {
    private lateinit var localDatabase: LocalDatabase
    private lateinit var dbContext: DbContext

    constructor(localDatabase: LocalDatabase, dbContext: DbContext) : this() {
        this.localDatabase = localDatabase
        this.dbContext = dbContext
    }

    override fun read(o: Any?): Any? {
        // Expects a SQLiteDatabase; returns false when no context id is found, otherwise the
        // first column of at most one row.
        val contextId = LocalDatabase.findContextId(o as SQLiteDatabase, dbContext) ?: return false
        return LocalDatabase.readFirst(
            localDatabase.database().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            ),
            CursorReaders.firstBoolean
        ) as Boolean?
    }
}

