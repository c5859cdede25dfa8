/*
 * Declares the storage contract for accounts, events and cached JSON responses. It uses suspend
 * functions for one-off reads and writes, and Flow or LiveData streams for callers that observe
 * changes. Two nested single-method interfaces describe a step run against a database and the
 * mapping of a cursor to a result.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

interface EventStore {
   suspend fun deleteAccount(accountId: String)

   suspend fun countAccounts(): Int

   suspend fun countEvents(): Int

   /**
    * The result is nullable, so callers must handle a null list as well as an empty one.
    */
   suspend fun getAllEvents(): MutableList<PrireRoEvent>?

   suspend fun getEvent(accountId: String, eventId: String): PrireRoEvent?

   suspend fun getCurrentEvent(): PrireRoEvent?

   suspend fun importJson(json: CachedResponse)

   suspend fun insertEvent(event: PrireRoEvent)

   fun observeEvents(): Flow<MutableList<PrireRoEvent>>

   fun observeAccounts(): Flow<MutableList<DBAccount>>

   fun observeCurrentEvent(): LiveData<PrireRoEvent>

   fun observeJson(accountId: String, eventId: Int, type: String): Flow<CachedResponse>

   suspend fun insertAccount(account: DBAccount)

   suspend fun updateAccount(account: DBAccount)

   suspend fun updateEvent(event: PrireRoEvent)

   fun observeAllEvents(): Flow<MutableList<PrireRoEvent>>

   /** A step run against the event store's database, giving its result. */
   interface DatabaseAction<D, R> {
      fun read(db: D): R
   }

   /** Reads the rows of a cursor into a result. */
   interface CursorMapper<C, R> {
      fun read(cursor: C): R
   }
}
