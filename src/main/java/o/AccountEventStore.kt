/*
 * Declares the account, event and cached-response operations on the local database. Suspend
 * members are one-shot calls made from a coroutine. The Flow and LiveData members return streams
 * that a caller collects or observes.
 */
package o

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

/** The DAO of PrireRoDB: accounts, events and the `responses` cache; [PrireRoDao] is Room's implementation. */
@Dao
interface AccountEventStore {
    suspend fun insertAccount(account: DBAccount)
    suspend fun insertResponse(response: CachedResponse)
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
    /**
     * The eid is nullable, so callers may pass null.
     */
    suspend fun deleteEventByEid(eid: String?)
    fun getAccounts(): Flow<List<DBAccount>>
    /**
     * Counts come back as Int?, so a caller must handle null as well as zero.
     */
    suspend fun getAccountCount(): Int?
    fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?): Flow<CachedResponse?>
    suspend fun getEvents(): List<PrireRoEvent>
    fun getEventFlow(): Flow<List<PrireRoEvent>>
    fun getInvitationsFlow(): Flow<List<PrireRoEvent>>
    suspend fun getEventCount(): Int?
    suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent?
    suspend fun getActiveEvent(): PrireRoEvent?
    fun getActiveEventLiveData(): LiveData<PrireRoEvent>
}
