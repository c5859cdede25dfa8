package o

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a database query in one Room transaction and hands back its result. */
object DatabaseTransactions {
    suspend fun runInTransaction(database: RoomDatabase, query: suspend () -> Any?): Any? =
        database.withTransaction { query() }
}
