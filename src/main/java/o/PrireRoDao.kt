/*
 * Stores and reads accounts, events and cached responses in a Room database, implementing
 * AccountEventStore on top of the RoomDatabase passed in at construction. Writes go through
 * insertion adapters, deletion helpers and one reusable prepared statement, all built once over
 * that database. Every write runs inside its own begin, mark-successful, end transaction within
 * CoroutinesRoom.execute. Reads build a RoomSQLiteQuery, open a cursor, find each column by name
 * and rebuild objects field by field, turning structured columns back into lists, maps and users
 * through one shared DbConverters instance. One-shot suspend reads release their query in a
 * finally block, while Flow and LiveData reads keep theirs for re-runs whenever Room reports a
 * change to the watched table, and a companion routine assembles at run time the column name that
 * getActiveEvent reads i18n from.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.CancellationSignal
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.dto.DBAccount
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Every adapter, Callable and transaction below works against the database given here, and that
 * same instance's invalidation tracker decides when the Flow and LiveData reads run again, so
 * writes made through other databases are not seen by these observers.
 */
class PrireRoDao(database: RoomDatabase): AccountEventStore {

    /**
     * One converter serves both directions: fromMap, fromList and fromUser turn values into column
     * text on write, and toMap, toList, toUser and toType rebuild them on read. A change to how
     * one direction encodes a value must be mirrored in the other, or rows already stored will no
     * longer read back into the same objects.
     */
    private val converter = DbConverters()

    /**
     * Captured by all adapters and Callables, so beginTransaction, the write itself and
     * endTransaction all run on the same database object.
     */
    private val __db = database
    /**
     * With INSERT OR REPLACE, an insert that collides with an existing accounts row on a
     * uniqueness constraint removes that row and writes the new one instead of failing, so saving
     * an edited account replaces the old row. The eleven placeholders take their values by
     * position from bind below.
     */
    private val __insertAdapterOfDBAccount = object : EntityInsertionAdapter<DBAccount>(__db) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers start at 1 and follow the column order in createQuery; moving a
        // column in the SQL without renumbering its bind call would store the value under a
        // different column with no error. Each nullable field is checked first so that an absent
        // value becomes SQL NULL rather than reaching bindString.
        override fun bind(statement: SupportSQLiteStatement, entity: DBAccount) {
            if (entity.id == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.id)
            }
            // The type object is always present on the entity, but its value can be null, in which
            // case NULL is stored; getAccounts reads this column with a non-null assertion, so
            // both sides rely on type.value being set before an account is inserted.
            val _tmp: String? = entity.type.value
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmp)
            }
            // branding, endpoint, identifier, lastInvitationRefresh, metaData and token all follow
            // one pattern: stored as text when present and as NULL when the field is null, then
            // read back into the same nullable field by getAccounts.
            if (entity.branding == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.branding)
            }
            if (entity.endpoint == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.endpoint)
            }
            // The credentials map is flattened to a single text column by fromMap; when the
            // converter returns null the column is NULL, and getAccounts later asserts that the
            // map it rebuilds is non-null.
            val _tmp_1: String? = converter.fromMap(entity.credentials)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmp_1)
            }
            // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false;
            // readers treat any non-zero integer as true.
            val _tmp_2: Int = if (entity.expired) 1 else 0
            statement.bindLong(6, _tmp_2.toLong())
            if (entity.identifier == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, entity.identifier)
            }
            if (entity.lastInvitationRefresh == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, entity.lastInvitationRefresh)
            }
            // maxRefreshDelay is a non-null Long and goes straight into the statement with no null
            // branch; getAccounts reads it back with getLong.
            statement.bindLong(9, entity.maxRefreshDelay)
            if (entity.metaData == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, entity.metaData)
            }
            if (entity.token == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, entity.token)
            }
        }
    }

    /**
     * Inserter for CachedResponse rows, built once and reused by every insertResponse call.
     */
    private val __insertAdapterOfResponse = CachedResponseInserter(__db)

    /**
     * Writes one event into events through 28 placeholders; as with accounts, INSERT OR REPLACE
     * turns a conflicting insert into a replacement of the stored row. The readers below rebuild
     * events from the same 28 columns, so adding or renaming a column means changing this SQL,
     * bind, each explicit SELECT list, each getColumnIndexOrThrow call and each PrireRoEvent
     * constructor call together.
     */
    private val __insertAdapterOfPrireRoEvent = object : EntityInsertionAdapter<PrireRoEvent>(__db) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`i18n`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`,`anonymizedPid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Every string, list, map and user column here may be NULL; only the five flags at indices
        // 7, 8, 9, 25 and 26 are written on every insert, as 1 or 0.
        override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) {
            if (entity.eid == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.eid)
            }
            // eid and pid are bound as text or NULL like the other string fields; getEvent later
            // finds a row by equality on both, so an event saved with a null eid or pid can be
            // stored but is never returned by getEvent.
            if (entity.pid == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.pid)
            }
            if (entity.appEIDPID == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.appEIDPID)
            }
            if (entity.actCode == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.actCode)
            }
            if (entity.authKey == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.authKey)
            }
            if (entity.imgUrl == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, entity.imgUrl)
            }
            // isActivating, isInvitation and isTestEvent take indices 7 to 9; getInvitationsFlow
            // filters on the value bound at index 8, so an event shows up there only if
            // isInvitation was true when it was last written.
            val _tmp: Int = if (entity.isActivating) 1 else 0
            statement.bindLong(7, _tmp.toLong())
            val _tmp_1: Int = if (entity.isInvitation) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isTestEvent) 1 else 0
            statement.bindLong(9, _tmp_2.toLong())
            // languages is the only list column; fromList turns it into one text value here and
            // toList turns it back on every read.
            val _tmp_3: String? = converter.fromList(entity.languages)
            if (_tmp_3 == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, _tmp_3)
            }
            // mixPanelPID, activationUUID and privateKey are plain strings bound at indices 11 to
            // 13, NULL when absent.
            if (entity.mixPanelPID == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, entity.mixPanelPID)
            }
            if (entity.activationUUID == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, entity.activationUUID)
            }
            if (entity.privateKey == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, entity.privateKey)
            }
            // manifest is the first of six map-typed fields, together with eventDescription,
            // eventSettings, eventConfig, i18n and streamID3Enabled; each goes through fromMap
            // into its own text column and through toMap on read.
            val _tmp_4: String? = converter.fromMap(entity.manifest)
            if (_tmp_4 == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, _tmp_4)
            }
            if (entity.nodeUrl == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, entity.nodeUrl)
            }
            if (entity.parentEvent == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, entity.parentEvent)
            }
            if (entity.categoryId == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, entity.categoryId)
            }
            val _tmp_5: String? = converter.fromMap(entity.eventDescription)
            if (_tmp_5 == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, _tmp_5)
            }
            val _tmp_6: String? = converter.fromMap(entity.eventSettings)
            if (_tmp_6 == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, _tmp_6)
            }
            val _tmp_7: String? = converter.fromMap(entity.eventConfig)
            if (_tmp_7 == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, _tmp_7)
            }
            // i18n is written under its plain column name; getActiveEvent reads this field back
            // through an index found by a name built at run time, while the other event readers
            // use the literal name.
            val _tmp_8: String? = converter.fromMap(entity.i18n)
            if (_tmp_8 == null) {
                statement.bindNull(21)
            } else {
                statement.bindString(21, _tmp_8)
            }
            // The nested User is stored as a single text value produced by fromUser; a null user,
            // or a null result from the converter, leaves the column NULL.
            val _tmp_9: String? = converter.fromUser(entity.user)
            if (_tmp_9 == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, _tmp_9)
            }
            if (entity.timeZoneName == null) {
                statement.bindNull(23)
            } else {
                statement.bindString(23, entity.timeZoneName)
            }
            if (entity.stage == null) {
                statement.bindNull(24)
            } else {
                statement.bindString(24, entity.stage)
            }
            // activeEvent at index 25 is the flag getActiveEvent and getActiveEventLiveData select
            // on with activeEvent = 1; writing true here is what makes an event visible to both.
            val _tmp_10: Int = if (entity.activeEvent) 1 else 0
            statement.bindLong(25, _tmp_10.toLong())
            val _tmp_11: Int = if (entity.isActivationStoryboardChecked) 1 else 0
            statement.bindLong(26, _tmp_11.toLong())
            val _tmp_12: String? = converter.fromMap(entity.streamID3Enabled)
            if (_tmp_12 == null) {
                statement.bindNull(27)
            } else {
                statement.bindString(27, _tmp_12)
            }
            // anonymizedPid fills the last placeholder, 28, matching the last column in the INSERT
            // list; the placeholder count and the highest bind index must stay equal.
            if (entity.anonymizedPid == null) {
                statement.bindNull(28)
            } else {
                statement.bindString(28, entity.anonymizedPid)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in the order written, so this block runs
     * after both insert adapters and the response inserter exist and before the three deletion
     * helpers below are created.
     */
    init {
        // Created for its side effects only; the instance is not kept
        EventLockInserter(__db)
    }

    /**
     * Deletion helper for whole PrireRoEvent objects, used only by deleteEvent through handle;
     * which columns pick the row is decided inside EventDeleter, not here.
     */
    private val __deletionAdapterOfPrireRoEvent = EventDeleter(__db)

    /**
     * Deletion helper for DBAccount objects, used only by deleteAccount; like the event deleter,
     * it is created once and reused for every call.
     */
    private val __deletionAdapterOfDBAccount = AccountDeleter(__db)

    /**
     * Reusable statement for deleteEventByEid; each call takes it with acquire, binds placeholder
     * 1 and gives it back with release.
     */
    private val __preparedStmtOfDeleteEventByEid = EventDeleter2(__db)

    /**
     * Passing true routes the Callable through Room's transaction path, and the explicit
     * transaction inside covers the insert. If insert throws, setTransactionSuccessful is skipped,
     * endTransaction in the finally block rolls the write back and the exception reaches the
     * suspended caller; after a commit, Room marks accounts as changed, which makes getAccounts
     * emit again.
     */
    override suspend fun insertAccount(account: DBAccount): Unit = CoroutinesRoom.execute(__db,
        true, Callable<Unit> {
      __db.beginTransaction()
      try {
        __insertAdapterOfDBAccount.insert(account)
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
      }
    })

    /**
     * Same pattern as insertAccount, writing through the cached-response inserter; a failed insert
     * leaves the database as it was, and a committed one lets any getResponses Flow watching
     * responses run again.
     */
    override suspend fun insertResponse(response: CachedResponse): Unit = CoroutinesRoom.execute(__db,
        true, Callable<Unit> {
      __db.beginTransaction()
      try {
        __insertAdapterOfResponse.insert(response)
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
      }
    })

    /**
     * Saving an event that collides with a stored one on a uniqueness constraint replaces it
     * instead of adding a second row. After the commit, Room's invalidation of events re-runs
     * getEventFlow, getInvitationsFlow and getActiveEventLiveData, so their observers see the new
     * state without asking.
     */
    override suspend fun insertEvent(event: PrireRoEvent): Unit = CoroutinesRoom.execute(__db, true,
        Callable<Unit> {
      __db.beginTransaction()
      try {
        __insertAdapterOfPrireRoEvent.insert(event)
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
      }
    })

    /**
     * The deletion helper runs inside the same begin, mark, end sequence as the inserts, so a
     * failure while deleting rolls back and leaves the event stored.
     */
    override suspend fun deleteEvent(event: PrireRoEvent): Unit = CoroutinesRoom.execute(__db, true,
        Callable<Unit> {
      __db.beginTransaction()
      try {
        __deletionAdapterOfPrireRoEvent.handle(event)
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
      }
    })

    /**
     * Once this commits, getAccounts collectors receive a fresh list, because that Flow watches
     * the accounts table and re-runs its query.
     */
    override suspend fun deleteAccount(account: DBAccount): Unit = CoroutinesRoom.execute(__db, true,
        Callable<Unit> {
      __db.beginTransaction()
      try {
        __deletionAdapterOfDBAccount.handle(account)
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
      }
    })

    /**
     * Takes only an eid string, bound to placeholder 1 before the transaction begins, instead of a
     * whole event object; a null eid binds SQL NULL.
     */
    override suspend fun deleteEventByEid(eid: String?): Unit = CoroutinesRoom.execute(__db, true,
        Callable<Unit> {
      // The statement taken here is handed back with release in the finally block, after
      // endTransaction, on the success and failure paths alike.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteEventByEid.acquire()
      if (eid == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, eid)
      }
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of affected rows, but the count is discarded, so
        // an eid with no stored match completes normally and commits without change.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return@Callable Unit
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteEventByEid.release(_stmt)
      }
    })

    /**
     * Returns a cold Flow: nothing is queried until it is collected, then the query runs once and
     * again after every committed change to the accounts table. The single query object is reused
     * by every run, which is why it is released in finalize and not after each read.
     */
    override fun getAccounts(): Flow<List<DBAccount>> {
      val _sql: String = "SELECT `accounts`.`id` AS `id`, `accounts`.`type` AS `type`, `accounts`.`branding` AS `branding`, `accounts`.`endpoint` AS `endpoint`, `accounts`.`credentials` AS `credentials`, `accounts`.`expired` AS `expired`, `accounts`.`identifier` AS `identifier`, `accounts`.`lastInvitationRefresh` AS `lastInvitationRefresh`, `accounts`.`maxRefreshDelay` AS `maxRefreshDelay`, `accounts`.`metaData` AS `metaData`, `accounts`.`token` AS `token` From accounts"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      // false means each run is a plain read rather than a transaction; the table name array is
      // what Room watches to decide when to run the Callable again.
      return CoroutinesRoom.createFlow(__db, false, arrayOf("accounts"), object : Callable<List<DBAccount>> {
        override fun call(): List<DBAccount> {
          // No cursor copy is requested and no cancellation signal is passed, so the cursor is
          // read directly and closed in the finally block below.
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            // Indices are looked up by name on every run; getColumnIndexOrThrow throws
            // IllegalArgumentException when a name is missing, which would mean the aliases in the
            // SELECT and these names have drifted apart.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfBranding: Int = getColumnIndexOrThrow(_cursor, "branding")
            val _cursorIndexOfEndpoint: Int = getColumnIndexOrThrow(_cursor, "endpoint")
            val _cursorIndexOfCredentials: Int = getColumnIndexOrThrow(_cursor, "credentials")
            val _cursorIndexOfExpired: Int = getColumnIndexOrThrow(_cursor, "expired")
            val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
            val _cursorIndexOfLastInvitationRefresh: Int = getColumnIndexOrThrow(_cursor,
                    "lastInvitationRefresh")
            val _cursorIndexOfMaxRefreshDelay: Int = getColumnIndexOrThrow(_cursor,
                    "maxRefreshDelay")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
            // Sized from the cursor's row count so the list does not grow while filling; an empty
            // table gives an empty list, never null.
            val _result: MutableList<DBAccount> = ArrayList<DBAccount>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: DBAccount
              val _tmpId: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId)
              }
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType)
              }
              // The raw type text is asserted non-null before toType, so a row with a NULL type
              // throws NullPointerException and this emission fails rather than producing a list
              // without that account.
              val _tmpType: DBAccount.Type = converter.toType(_tmp!!)
              val _tmpBranding: String?
              if (_cursor.isNull(_cursorIndexOfBranding)) {
                _tmpBranding = null
              } else {
                _tmpBranding = _cursor.getString(_cursorIndexOfBranding)
              }
              val _tmpEndpoint: String?
              if (_cursor.isNull(_cursorIndexOfEndpoint)) {
                _tmpEndpoint = null
              } else {
                _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint)
              }
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfCredentials)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCredentials)
              }
              // toMap receives null when credentials is NULL; its result is asserted non-null at
              // the constructor call below, so a null map there throws in the same way as a NULL
              // type.
              val _tmpCredentials: Map<String, Any>? = converter.toMap(_tmp_1)
              val _tmpExpired: Boolean
              val _tmp_2: Int
              // expired is read as an int: 1 gives true, 0 gives false, and any other non-zero
              // value, such as 2, also gives true.
              _tmp_2 = _cursor.getInt(_cursorIndexOfExpired)
              _tmpExpired = _tmp_2 != 0
              val _tmpIdentifier: String?
              if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmpIdentifier = null
              } else {
                _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
              }
              val _tmpLastInvitationRefresh: String?
              if (_cursor.isNull(_cursorIndexOfLastInvitationRefresh)) {
                _tmpLastInvitationRefresh = null
              } else {
                _tmpLastInvitationRefresh = _cursor.getString(_cursorIndexOfLastInvitationRefresh)
              }
              val _tmpMaxRefreshDelay: Long
              // Read without a null check because the DBAccount field is a non-null Long and the
              // insert adapter binds it on every write.
              _tmpMaxRefreshDelay = _cursor.getLong(_cursorIndexOfMaxRefreshDelay)
              val _tmpMetaData: String?
              if (_cursor.isNull(_cursorIndexOfMetaData)) {
                _tmpMetaData = null
              } else {
                _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
              }
              val _tmpToken: String?
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken)
              }
              // Positional arguments in DBAccount's constructor order; id and credentials carry
              // non-null assertions, so together with type three columns must hold values for the
              // row to load.
              _item = DBAccount(_tmpId!!,_tmpType,_tmpBranding,_tmpEndpoint,_tmpCredentials!!,_tmpExpired,_tmpIdentifier,_tmpLastInvitationRefresh,_tmpMaxRefreshDelay,_tmpMetaData,_tmpToken)
              _result.add(_item)
            }
            // The finished list goes to the Flow as this run's emission; the next table change
            // builds a new list rather than editing this one.
            return _result
          } finally {
            // Closing in finally frees the cursor even when a non-null assertion or converter call
            // throws partway through a row.
            _cursor.close()
          }
        }

        // Released only when this Callable is garbage-collected, after the Flow and its collectors
        // have dropped it; the query has to stay usable until then because every change to
        // accounts runs it again.
        protected fun finalize() {
          _statement.release()
        }
      })
    }

    /**
     * COUNT() with no GROUP BY yields exactly one row, so an empty table returns 0; the null
     * branches only come into play if the cursor has no first row or the value is NULL.
     */
    override suspend fun getAccountCount(): Int? {
      val _sql: String = "SELECT COUNT() From accounts"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      // CancellationSignal is only created on JELLY_BEAN and later; below that, null is passed and
      // execute has no signal to cancel.
      val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.JELLY_BEAN) CancellationSignal() else null
      // CoroutinesRoom.execute cancels the signal if the calling coroutine is cancelled while the
      // Callable is pending or running.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Int?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return@Callable _result
        } finally {
          _cursor.close()
          // This query belongs to one call only, so it is released right after the cursor closes,
          // even when reading fails.
          _statement.release()
        }
      })
    }

    /**
     * Emits the cached response stored for one endpoint, parameter hash and appEIDPID, or null
     * when none is stored, and emits again whenever the responses table changes.
     */
    override fun getResponses(
      endPoint: String?,
      paramsHash: Int,
      appEIDPID: String?,
    ): Flow<CachedResponse?> {
      val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
      // The WHERE clause uses =, and in SQLite NULL = NULL is not true, so passing a null endPoint
      // or appEIDPID matches no row and every emission is null.
      if (endPoint == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, endPoint)
      }
      // paramsHash is widened from Int to Long for binding without changing its value, so a hash
      // of -5 is bound as -5 and compares equal to a stored -5.
      _statement.bindLong(2, paramsHash.toLong())
      if (appEIDPID == null) {
        _statement.bindNull(3)
      } else {
        _statement.bindString(3, appEIDPID)
      }
      return CoroutinesRoom.createFlow(__db, false, arrayOf("responses"), object : Callable<CachedResponse?> {
        override fun call(): CachedResponse? {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            // These indices come from SELECT *, so they depend on the table's own column names
            // rather than an alias list; a renamed column in the table makes getColumnIndexOrThrow
            // throw here.
            val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_cursor, "endPoint")
            val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfParamsHash: Int = getColumnIndexOrThrow(_cursor, "paramsHash")
            val _cursorIndexOfResponseJson: Int = getColumnIndexOrThrow(_cursor, "responseJson")
            val _result: CachedResponse?
            if(_cursor.moveToFirst()) {
              val _tmpEndPoint: String?
              if (_cursor.isNull(_cursorIndexOfEndPoint)) {
                _tmpEndPoint = null
              } else {
                _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
              }
              val _tmpAppEIDPID: String?
              if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                _tmpAppEIDPID = null
              } else {
                _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
              }
              val _tmpParamsHash: Int
              // paramsHash is read back with getInt, the same width it was bound from, so the
              // value round-trips unchanged.
              _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
              val _tmpResponseJson: String?
              if (_cursor.isNull(_cursorIndexOfResponseJson)) {
                _tmpResponseJson = null
              } else {
                _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson)
              }
              // The non-null assertions on endPoint and appEIDPID cannot fail here, because the
              // WHERE clause only matches rows in which both equal a bound non-null value.
              _result = CachedResponse(_tmpEndPoint!!,_tmpAppEIDPID!!,_tmpParamsHash,_tmpResponseJson)
            } else {
              _result = null
            }
            return _result
          } finally {
            _cursor.close()
          }
        }

        // Same lifetime rule as getAccounts: the query lives as long as the Flow's Callable so
        // that each change to responses can run it again.
        protected fun finalize() {
          _statement.release()
        }
      })
    }

    /**
     * One-shot suspend read of every stored event; unlike getEventFlow it does not watch the
     * table, so changes made after it returns are not reflected in its list.
     */
    override suspend fun getEvents(): List<PrireRoEvent> {
      val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.JELLY_BEAN) CancellationSignal() else null
      // Runs as a plain read with the cancellation signal created above, and releases the query in
      // finally because nothing reuses it after this call.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<PrireRoEvent>> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
          val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
          val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
          val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
          val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
          val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
          val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
          val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
          val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
          val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
          val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
          val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
          val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
          val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
          val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor, "eventDescription")
          val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
          val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
          val _cursorIndexOfI18n: Int = getColumnIndexOrThrow(_cursor, "i18n")
          val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
          val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
          val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
          val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
          val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                  "isActivationStoryboardChecked")
          val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                  "streamID3Enabled")
          val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
          // Rows arrive in whatever order SQLite scans them, since the query has no ORDER BY;
          // callers needing a stable order must sort the list themselves.
          val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: PrireRoEvent
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            // Each of the five flags is read as an int and any non-zero value counts as true,
            // matching the 1 and 0 written by the event insert adapter.
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
            }
            // toList receives null when languages is NULL, and its result goes to the constructor
            // as is, with no assertion.
            val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
            }
            // Map columns are rebuilt with toMap and, unlike credentials in getAccounts, none is
            // asserted non-null, so a null map reaches PrireRoEvent unchanged.
            val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
            }
            val _tmpEventDescription_1: Map<String, Any>? =
                converter.toMap(_tmpEventDescription)
            val _tmpEventSettings: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmpEventSettings = null
            } else {
              _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
            }
            val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
            val _tmpEventConfig: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
            }
            val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
            val _tmpI18n: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmpI18n = null
            } else {
              _tmpI18n = _cursor.getString(_cursorIndexOfI18n)
            }
            val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
            val _tmpUser: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser)
            }
            // toUser rebuilds the nested User from its text; a NULL column passes null to the
            // converter.
            val _tmpUser_1: User? = converter.toUser(_tmpUser)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_3 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_4 != 0
            val _tmpStreamID3Enabled: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmpStreamID3Enabled = null
            } else {
              _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            val _tmpStreamID3Enabled_1: Map<String, Any>? =
                converter.toMap(_tmpStreamID3Enabled)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // The 28 arguments are positional and follow the insert adapter's column order;
            // swapping two String arguments would still compile but would move data between
            // fields.
            _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
            _result.add(_item)
          }
          return@Callable _result
        } finally {
          // Cursor and query are both freed even if mapping a row throws, since this query belongs
          // to this call alone.
          _cursor.close()
          _statement.release()
        }
      })
    }

    /**
     * Same mapping as getEvents, delivered as a Flow that re-runs the full query after every
     * committed change to events, including the inserts and deletes made through this DAO.
     */
    override fun getEventFlow(): Flow<List<PrireRoEvent>> {
      val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      // Only events is watched, so changes to accounts or responses never trigger a re-run of this
      // query.
      return CoroutinesRoom.createFlow(__db, false, arrayOf("events"), object :
          Callable<List<PrireRoEvent>> {
        override fun call(): List<PrireRoEvent> {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
            val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
            val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
            val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
            val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
            val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor,
                    "eventDescription")
            val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
            val _cursorIndexOfI18n: Int = getColumnIndexOrThrow(_cursor, "i18n")
            val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
            val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
            val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                    "isActivationStoryboardChecked")
            val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                    "streamID3Enabled")
            val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
            // A new list is built on each run, so every emission is a separate snapshot and an
            // earlier list is never changed in place.
            val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: PrireRoEvent
              val _tmpEid: String?
              if (_cursor.isNull(_cursorIndexOfEid)) {
                _tmpEid = null
              } else {
                _tmpEid = _cursor.getString(_cursorIndexOfEid)
              }
              val _tmpPid: String?
              if (_cursor.isNull(_cursorIndexOfPid)) {
                _tmpPid = null
              } else {
                _tmpPid = _cursor.getString(_cursorIndexOfPid)
              }
              val _tmpAppEIDPID: String?
              if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                _tmpAppEIDPID = null
              } else {
                _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
              }
              val _tmpActCode: String?
              if (_cursor.isNull(_cursorIndexOfActCode)) {
                _tmpActCode = null
              } else {
                _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
              }
              val _tmpAuthKey: String?
              if (_cursor.isNull(_cursorIndexOfAuthKey)) {
                _tmpAuthKey = null
              } else {
                _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
              }
              val _tmpImgUrl: String?
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
              }
              val _tmpIsActivating: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
              _tmpIsActivating = _tmp != 0
              val _tmpIsInvitation: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
              _tmpIsInvitation = _tmp_1 != 0
              val _tmpIsTestEvent: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
              _tmpIsTestEvent = _tmp_2 != 0
              val _tmpLanguages: String?
              if (_cursor.isNull(_cursorIndexOfLanguages)) {
                _tmpLanguages = null
              } else {
                _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
              }
              val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
              val _tmpMixPanelPID: String?
              if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
                _tmpMixPanelPID = null
              } else {
                _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
              }
              val _tmpActivationUUID: String?
              if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
                _tmpActivationUUID = null
              } else {
                _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
              }
              val _tmpPrivateKey: String?
              if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                _tmpPrivateKey = null
              } else {
                _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
              }
              val _tmpManifest: String?
              if (_cursor.isNull(_cursorIndexOfManifest)) {
                _tmpManifest = null
              } else {
                _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
              }
              val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
              val _tmpNodeUrl: String?
              if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
                _tmpNodeUrl = null
              } else {
                _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
              }
              val _tmpParentEvent: String?
              if (_cursor.isNull(_cursorIndexOfParentEvent)) {
                _tmpParentEvent = null
              } else {
                _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
              }
              val _tmpCategoryId: String?
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
              }
              val _tmpEventDescription: String?
              if (_cursor.isNull(_cursorIndexOfEventDescription)) {
                _tmpEventDescription = null
              } else {
                _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
              }
              val _tmpEventDescription_1: Map<String, Any>? =
                  converter.toMap(_tmpEventDescription)
              val _tmpEventSettings: String?
              if (_cursor.isNull(_cursorIndexOfEventSettings)) {
                _tmpEventSettings = null
              } else {
                _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
              }
              val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
              val _tmpEventConfig: String?
              if (_cursor.isNull(_cursorIndexOfEventConfig)) {
                _tmpEventConfig = null
              } else {
                _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
              }
              val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
              val _tmpI18n: String?
              if (_cursor.isNull(_cursorIndexOfI18n)) {
                _tmpI18n = null
              } else {
                _tmpI18n = _cursor.getString(_cursorIndexOfI18n)
              }
              val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
              val _tmpUser: String?
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null
              } else {
                _tmpUser = _cursor.getString(_cursorIndexOfUser)
              }
              val _tmpUser_1: User? = converter.toUser(_tmpUser)
              val _tmpTimeZoneName: String?
              if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                _tmpTimeZoneName = null
              } else {
                _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
              }
              val _tmpStage: String?
              if (_cursor.isNull(_cursorIndexOfStage)) {
                _tmpStage = null
              } else {
                _tmpStage = _cursor.getString(_cursorIndexOfStage)
              }
              val _tmpActiveEvent: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
              _tmpActiveEvent = _tmp_3 != 0
              val _tmpIsActivationStoryboardChecked: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
              _tmpIsActivationStoryboardChecked = _tmp_4 != 0
              val _tmpStreamID3Enabled: String?
              if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
                _tmpStreamID3Enabled = null
              } else {
                _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
              }
              val _tmpStreamID3Enabled_1: Map<String, Any>? =
                  converter.toMap(_tmpStreamID3Enabled)
              val _tmpAnonymizedPid: String?
              if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
                _tmpAnonymizedPid = null
              } else {
                _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
              }
              // Constructor arguments follow bind indices 1 to 28 of the insert adapter, in order.
              _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
              _result.add(_item)
            }
            return _result
          } finally {
            _cursor.close()
          }
        }

        // Released only when this Callable is collected, because each change to events runs the
        // same query object again.
        protected fun finalize() {
          _statement.release()
        }
      })
    }

    /**
     * Selects events with isInvitation = 1; since the insert adapter only writes 1 or 0 there,
     * this returns exactly the events last saved with isInvitation true.
     */
    override fun getInvitationsFlow(): Flow<List<PrireRoEvent>> {
      val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE isInvitation = 1"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      return CoroutinesRoom.createFlow(__db, false, arrayOf("events"), object :
          Callable<List<PrireRoEvent>> {
        override fun call(): List<PrireRoEvent> {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
            val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
            val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
            // isInvitation is still read and mapped; in every event returned here it comes back
            // true, because the filter only admits rows storing 1.
            val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
            val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
            val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor,
                    "eventDescription")
            val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
            val _cursorIndexOfI18n: Int = getColumnIndexOrThrow(_cursor, "i18n")
            val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
            val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
            val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                    "isActivationStoryboardChecked")
            val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                    "streamID3Enabled")
            val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
            val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
            // Each emission holds every invitation at the moment of the run; an event updated to
            // isInvitation false drops out on the emission that follows its commit.
            while (_cursor.moveToNext()) {
              val _item: PrireRoEvent
              val _tmpEid: String?
              if (_cursor.isNull(_cursorIndexOfEid)) {
                _tmpEid = null
              } else {
                _tmpEid = _cursor.getString(_cursorIndexOfEid)
              }
              val _tmpPid: String?
              if (_cursor.isNull(_cursorIndexOfPid)) {
                _tmpPid = null
              } else {
                _tmpPid = _cursor.getString(_cursorIndexOfPid)
              }
              val _tmpAppEIDPID: String?
              if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                _tmpAppEIDPID = null
              } else {
                _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
              }
              val _tmpActCode: String?
              if (_cursor.isNull(_cursorIndexOfActCode)) {
                _tmpActCode = null
              } else {
                _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
              }
              val _tmpAuthKey: String?
              if (_cursor.isNull(_cursorIndexOfAuthKey)) {
                _tmpAuthKey = null
              } else {
                _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
              }
              val _tmpImgUrl: String?
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
              }
              val _tmpIsActivating: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
              _tmpIsActivating = _tmp != 0
              val _tmpIsInvitation: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
              _tmpIsInvitation = _tmp_1 != 0
              val _tmpIsTestEvent: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
              _tmpIsTestEvent = _tmp_2 != 0
              val _tmpLanguages: String?
              if (_cursor.isNull(_cursorIndexOfLanguages)) {
                _tmpLanguages = null
              } else {
                _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
              }
              val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
              val _tmpMixPanelPID: String?
              if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
                _tmpMixPanelPID = null
              } else {
                _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
              }
              val _tmpActivationUUID: String?
              if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
                _tmpActivationUUID = null
              } else {
                _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
              }
              val _tmpPrivateKey: String?
              if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                _tmpPrivateKey = null
              } else {
                _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
              }
              val _tmpManifest: String?
              if (_cursor.isNull(_cursorIndexOfManifest)) {
                _tmpManifest = null
              } else {
                _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
              }
              val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
              val _tmpNodeUrl: String?
              if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
                _tmpNodeUrl = null
              } else {
                _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
              }
              val _tmpParentEvent: String?
              if (_cursor.isNull(_cursorIndexOfParentEvent)) {
                _tmpParentEvent = null
              } else {
                _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
              }
              val _tmpCategoryId: String?
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
              }
              val _tmpEventDescription: String?
              if (_cursor.isNull(_cursorIndexOfEventDescription)) {
                _tmpEventDescription = null
              } else {
                _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
              }
              val _tmpEventDescription_1: Map<String, Any>? =
                  converter.toMap(_tmpEventDescription)
              val _tmpEventSettings: String?
              if (_cursor.isNull(_cursorIndexOfEventSettings)) {
                _tmpEventSettings = null
              } else {
                _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
              }
              val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
              val _tmpEventConfig: String?
              if (_cursor.isNull(_cursorIndexOfEventConfig)) {
                _tmpEventConfig = null
              } else {
                _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
              }
              val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
              val _tmpI18n: String?
              if (_cursor.isNull(_cursorIndexOfI18n)) {
                _tmpI18n = null
              } else {
                _tmpI18n = _cursor.getString(_cursorIndexOfI18n)
              }
              val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
              val _tmpUser: String?
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null
              } else {
                _tmpUser = _cursor.getString(_cursorIndexOfUser)
              }
              val _tmpUser_1: User? = converter.toUser(_tmpUser)
              val _tmpTimeZoneName: String?
              if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                _tmpTimeZoneName = null
              } else {
                _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
              }
              val _tmpStage: String?
              if (_cursor.isNull(_cursorIndexOfStage)) {
                _tmpStage = null
              } else {
                _tmpStage = _cursor.getString(_cursorIndexOfStage)
              }
              val _tmpActiveEvent: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
              _tmpActiveEvent = _tmp_3 != 0
              val _tmpIsActivationStoryboardChecked: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
              _tmpIsActivationStoryboardChecked = _tmp_4 != 0
              val _tmpStreamID3Enabled: String?
              if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
                _tmpStreamID3Enabled = null
              } else {
                _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
              }
              val _tmpStreamID3Enabled_1: Map<String, Any>? =
                  converter.toMap(_tmpStreamID3Enabled)
              val _tmpAnonymizedPid: String?
              if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
                _tmpAnonymizedPid = null
              } else {
                _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
              }
              _item = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
              _result.add(_item)
            }
            return _result
          } finally {
            _cursor.close()
          }
        }

        protected fun finalize() {
          _statement.release()
        }
      })
    }

    /**
     * Same single-row COUNT() read as getAccountCount, over events, so an empty table returns 0
     * rather than null.
     */
    override suspend fun getEventCount(): Int? {
      val _sql: String = "SELECT COUNT() From events"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.JELLY_BEAN) CancellationSignal() else null
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Int?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return@Callable _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      })
    }

    /**
     * Finds one event by eid and pid together; both must match, and a null for either binds NULL,
     * which under = matches nothing, so the result is null.
     */
    override suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent? {
      // SELECT * relies on the table's own column names matching those looked up below; a column
      // missing from the table throws at getColumnIndexOrThrow, while extra table columns are
      // ignored.
      val _sql: String = "SELECT * From events WHERE eid = ? AND pid = ?"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
      if (eid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, eid)
      }
      if (pid == null) {
        _statement.bindNull(2)
      } else {
        _statement.bindString(2, pid)
      }
      // Built before execute so that cancelling the calling coroutine can reach it.
      val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.JELLY_BEAN) CancellationSignal() else null
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<PrireRoEvent?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
          val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
          val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
          val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
          val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
          val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
          val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
          val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
          val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
          val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
          val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
          val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
          val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
          val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
          val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor,
                  "eventDescription")
          val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
          val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
          val _cursorIndexOfI18n: Int = getColumnIndexOrThrow(_cursor, "i18n")
          val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
          val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
          val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
          val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
          val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                  "isActivationStoryboardChecked")
          val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                  "streamID3Enabled")
          val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
          // If the same eid and pid pair were stored in more than one row, only the first one the
          // cursor yields is returned.
          val _result: PrireRoEvent?
          if (_cursor.moveToFirst()) {
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
            }
            val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
            }
            val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
            }
            val _tmpEventDescription_1: Map<String, Any>? =
                converter.toMap(_tmpEventDescription)
            val _tmpEventSettings: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmpEventSettings = null
            } else {
              _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
            }
            val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
            val _tmpEventConfig: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
            }
            val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
            val _tmpI18n: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmpI18n = null
            } else {
              _tmpI18n = _cursor.getString(_cursorIndexOfI18n)
            }
            val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
            val _tmpUser: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser)
            }
            val _tmpUser_1: User? = converter.toUser(_tmpUser)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_3 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_4 != 0
            val _tmpStreamID3Enabled: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmpStreamID3Enabled = null
            } else {
              _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            val _tmpStreamID3Enabled_1: Map<String, Any>? =
                converter.toMap(_tmpStreamID3Enabled)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // Same 28-argument mapping as the list readers, applied once to the row at the
            // cursor's first position.
            _result = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
          } else {
            _result = null
          }
          return@Callable _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      })
    }

    /**
     * Returns the first event with activeEvent = 1, or null when none is flagged. Nothing in this
     * DAO keeps the flag unique, so with several active events the one returned depends on
     * SQLite's scan order.
     */
    override suspend fun getActiveEvent(): PrireRoEvent? {
      val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.JELLY_BEAN) CancellationSignal() else null
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<PrireRoEvent?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
          val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
          val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
          val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
          val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
          val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
          val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
          val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
          val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
          val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
          val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
          val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
          val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
          val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
          val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor,
                  "eventDescription")
          val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
          val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
          // This column name is kept encoded and decoded at run time
          val _nameLength: Int = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 4
          val _nameOffset: Int = -1 - TextUtils.indexOf("", '0')
          val _nameSeed: Char = Color.alpha(0).toChar()
          // decodeColumnName writes its result into slot 0 of this one-element array; the String
          // cast below throws if the slot is still null.
          val _decodedName: Array<Any?> = arrayOfNulls(1)
          decodeColumnName(_nameLength, _nameOffset, _nameSeed, _decodedName)
          // The decoded name is interned and its index is used below to fill the i18n field, so
          // this lookup succeeds only if the decoded text names a column present in the cursor.
          val _cursorIndexOfEncodedColumn: Int = getColumnIndexOrThrow(_cursor,
                  (_decodedName[0] as String).intern())
          val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
          val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
          val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
          val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
          val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                  "isActivationStoryboardChecked")
          val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                  "")
          val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
          // Only the cursor's first row is mapped; an empty result leaves the value null without
          // reading any column.
          val _result: PrireRoEvent?
          if (_cursor.moveToFirst()) {
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
            }
            val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
            }
            val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
            }
            val _tmpEventDescription_1: Map<String, Any>? =
                converter.toMap(_tmpEventDescription)
            val _tmpEventSettings: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmpEventSettings = null
            } else {
              _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
            }
            val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
            val _tmpEventConfig: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
            }
            val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
            val _tmpI18n: String?
            if (_cursor.isNull(_cursorIndexOfEncodedColumn)) {
              _tmpI18n = null
            } else {
              _tmpI18n = _cursor.getString(_cursorIndexOfEncodedColumn)
            }
            val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
            val _tmpUser: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser)
            }
            val _tmpUser_1: User? = converter.toUser(_tmpUser)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_3 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_4 != 0
            val _tmpStreamID3Enabled: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmpStreamID3Enabled = null
            } else {
              _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            val _tmpStreamID3Enabled_1: Map<String, Any>? =
                converter.toMap(_tmpStreamID3Enabled)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            // Same constructor order as the other event readers; only the source of the i18n value
            // differs.
            _result = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
          } else {
            _result = null
          }
          return@Callable _result
        } finally {
          _cursor.close()
          // The query belongs to this call, so it is released after the cursor closes, on success
          // and on failure.
          _statement.release()
        }
      })
    }

    /**
     * LiveData form of the active-event read: Room runs the query when the LiveData gains an
     * active observer and again after changes to events, delivering null when no event has
     * activeEvent = 1.
     */
    override fun getActiveEventLiveData(): LiveData<PrireRoEvent> {
      val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      // Goes through the database's invalidationTracker directly; false means each run is a plain
      // read outside a transaction.
      return __db.invalidationTracker.createLiveData(arrayOf("events"), false, Callable<PrireRoEvent?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEid: Int = getColumnIndexOrThrow(_cursor, "eid")
          val _cursorIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
          val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
          val _cursorIndexOfActCode: Int = getColumnIndexOrThrow(_cursor, "actCode")
          val _cursorIndexOfAuthKey: Int = getColumnIndexOrThrow(_cursor, "authKey")
          val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, "imgUrl")
          val _cursorIndexOfIsActivating: Int = getColumnIndexOrThrow(_cursor, "isActivating")
          val _cursorIndexOfIsInvitation: Int = getColumnIndexOrThrow(_cursor, "isInvitation")
          val _cursorIndexOfIsTestEvent: Int = getColumnIndexOrThrow(_cursor, "isTestEvent")
          val _cursorIndexOfLanguages: Int = getColumnIndexOrThrow(_cursor, "languages")
          val _cursorIndexOfMixPanelPID: Int = getColumnIndexOrThrow(_cursor, "mixPanelPID")
          val _cursorIndexOfActivationUUID: Int = getColumnIndexOrThrow(_cursor, "activationUUID")
          val _cursorIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _cursorIndexOfManifest: Int = getColumnIndexOrThrow(_cursor, "manifest")
          val _cursorIndexOfNodeUrl: Int = getColumnIndexOrThrow(_cursor, "nodeUrl")
          val _cursorIndexOfParentEvent: Int = getColumnIndexOrThrow(_cursor, "parentEvent")
          val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "categoryId")
          val _cursorIndexOfEventDescription: Int = getColumnIndexOrThrow(_cursor,
                  "eventDescription")
          val _cursorIndexOfEventSettings: Int = getColumnIndexOrThrow(_cursor, "eventSettings")
          val _cursorIndexOfEventConfig: Int = getColumnIndexOrThrow(_cursor, "eventConfig")
          // Here i18n is located by its literal name, as in getEvents and the Flow readers.
          val _cursorIndexOfI18n: Int = getColumnIndexOrThrow(_cursor, "i18n")
          val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
          val _cursorIndexOfTimeZoneName: Int = getColumnIndexOrThrow(_cursor, "timeZoneName")
          val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_cursor, "stage")
          val _cursorIndexOfActiveEvent: Int = getColumnIndexOrThrow(_cursor, "activeEvent")
          val _cursorIndexOfIsActivationStoryboardChecked: Int = getColumnIndexOrThrow(_cursor,
                  "isActivationStoryboardChecked")
          val _cursorIndexOfStreamID3Enabled: Int = getColumnIndexOrThrow(_cursor,
                  "streamID3Enabled")
          val _cursorIndexOfAnonymizedPid: Int = getColumnIndexOrThrow(_cursor, "anonymizedPid")
          // Only the first flagged row becomes the LiveData value, matching the selection rule of
          // getActiveEvent.
          val _result: PrireRoEvent?
          if (_cursor.moveToFirst()) {
            val _tmpEid: String?
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid)
            }
            val _tmpPid: String?
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid)
            }
            val _tmpAppEIDPID: String?
            if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
              _tmpAppEIDPID = null
            } else {
              _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
            }
            val _tmpActCode: String?
            if (_cursor.isNull(_cursorIndexOfActCode)) {
              _tmpActCode = null
            } else {
              _tmpActCode = _cursor.getString(_cursorIndexOfActCode)
            }
            val _tmpAuthKey: String?
            if (_cursor.isNull(_cursorIndexOfAuthKey)) {
              _tmpAuthKey = null
            } else {
              _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey)
            }
            val _tmpImgUrl: String?
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl)
            }
            val _tmpIsActivating: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
            _tmpIsActivating = _tmp != 0
            val _tmpIsInvitation: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
            _tmpIsInvitation = _tmp_1 != 0
            val _tmpIsTestEvent: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
            _tmpIsTestEvent = _tmp_2 != 0
            val _tmpLanguages: String?
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages)
            }
            val _tmpLanguages_1: List<String>? = converter.toList(_tmpLanguages)
            val _tmpMixPanelPID: String?
            if (_cursor.isNull(_cursorIndexOfMixPanelPID)) {
              _tmpMixPanelPID = null
            } else {
              _tmpMixPanelPID = _cursor.getString(_cursorIndexOfMixPanelPID)
            }
            val _tmpActivationUUID: String?
            if (_cursor.isNull(_cursorIndexOfActivationUUID)) {
              _tmpActivationUUID = null
            } else {
              _tmpActivationUUID = _cursor.getString(_cursorIndexOfActivationUUID)
            }
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
            }
            val _tmpManifest: String?
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest)
            }
            val _tmpManifest_1: Map<String, Any>? = converter.toMap(_tmpManifest)
            val _tmpNodeUrl: String?
            if (_cursor.isNull(_cursorIndexOfNodeUrl)) {
              _tmpNodeUrl = null
            } else {
              _tmpNodeUrl = _cursor.getString(_cursorIndexOfNodeUrl)
            }
            val _tmpParentEvent: String?
            if (_cursor.isNull(_cursorIndexOfParentEvent)) {
              _tmpParentEvent = null
            } else {
              _tmpParentEvent = _cursor.getString(_cursorIndexOfParentEvent)
            }
            val _tmpCategoryId: String?
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
            }
            val _tmpEventDescription: String?
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription)
            }
            val _tmpEventDescription_1: Map<String, Any>? =
                converter.toMap(_tmpEventDescription)
            val _tmpEventSettings: String?
            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
              _tmpEventSettings = null
            } else {
              _tmpEventSettings = _cursor.getString(_cursorIndexOfEventSettings)
            }
            val _tmpEventSettings_1: Map<String, Any>? = converter.toMap(_tmpEventSettings)
            val _tmpEventConfig: String?
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig)
            }
            val _tmpEventConfig_1: Map<String, Any>? = converter.toMap(_tmpEventConfig)
            val _tmpI18n: String?
            if (_cursor.isNull(_cursorIndexOfI18n)) {
              _tmpI18n = null
            } else {
              _tmpI18n = _cursor.getString(_cursorIndexOfI18n)
            }
            val _tmpI18n_1: Map<String, Any>? = converter.toMap(_tmpI18n)
            val _tmpUser: String?
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser)
            }
            val _tmpUser_1: User? = converter.toUser(_tmpUser)
            val _tmpTimeZoneName: String?
            if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
              _tmpTimeZoneName = null
            } else {
              _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName)
            }
            val _tmpStage: String?
            if (_cursor.isNull(_cursorIndexOfStage)) {
              _tmpStage = null
            } else {
              _tmpStage = _cursor.getString(_cursorIndexOfStage)
            }
            val _tmpActiveEvent: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfActiveEvent)
            _tmpActiveEvent = _tmp_3 != 0
            val _tmpIsActivationStoryboardChecked: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
            _tmpIsActivationStoryboardChecked = _tmp_4 != 0
            val _tmpStreamID3Enabled: String?
            if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) {
              _tmpStreamID3Enabled = null
            } else {
              _tmpStreamID3Enabled = _cursor.getString(_cursorIndexOfStreamID3Enabled)
            }
            val _tmpStreamID3Enabled_1: Map<String, Any>? =
                converter.toMap(_tmpStreamID3Enabled)
            val _tmpAnonymizedPid: String?
            if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) {
              _tmpAnonymizedPid = null
            } else {
              _tmpAnonymizedPid = _cursor.getString(_cursorIndexOfAnonymizedPid)
            }
            _result = PrireRoEvent(_tmpEid,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages_1,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest_1,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpEventDescription_1,_tmpEventSettings_1,_tmpEventConfig_1,_tmpI18n_1,_tmpUser_1,_tmpTimeZoneName,_tmpStage,_tmpActiveEvent,_tmpIsActivationStoryboardChecked,_tmpStreamID3Enabled_1,_tmpAnonymizedPid)
          } else {
            _result = null
          }
          return@Callable _result
        } finally {
          // Only the cursor is closed after each run; the query object stays for the next run
          // triggered by a change to events.
          _cursor.close()
        }
      })
    }
    /**
     * Holds the tables and routines behind decodeColumnName and methodName; none of it touches the
     * database.
     */
    public companion object {
      /**
       * Byte table read by methodName, starting at index 4 - 2 * third, and only when a name
       * longer than one character is requested.
       */
      private val ENCODED_NAME_BYTES: ByteArray = byteArrayOf()
      /**
       * Character table read by decodeColumnName at offset plus the current position, one entry
       * per output character.
       */
      private val ENCODED_NAME_CHARS: CharArray = charArrayOf()
      /**
       * Passed unchanged to the mixing helper for every character decoded.
       */
      private const val DECODE_KEY: Long = 6765560089844355356L

      /**
       * Returns an empty list, so no type converters are declared as required by this DAO;
       * DbConverters is created directly in the converter field instead.
       */
      @JvmStatic
      public fun getRequiredConverters(): List<Class<*>> = emptyList()

      // Decodes an encoded string through reflectively loaded helpers and stores it in out[0]
      private fun decodeColumnName(length: Int, offset: Int, seed: Char, out: Array<Any?>) {
        // position is handed to the step helper as both of its arguments. Nothing else in either
        // loop changes position.index, so each loop ends only if that helper advances the index.
        val position = DecodeState()
        // One Long per output character, filled by the first pass and narrowed to chars by the
        // second.
        val values = LongArray(length)
        position.index = 0
        while (position.index < length) {
          val current: Int = position.index
          // Reads ENCODED_NAME_CHARS at offset plus the position; offset + length must stay inside
          // the table or this throws ArrayIndexOutOfBoundsException.
          val encoded: Char = ENCODED_NAME_CHARS[offset + position.index]
          val charValue: Long
          try {
            // The helper class is resolved again for every character rather than cached; its
            // method is static, since invoke receives null as the target, takes the character code
            // as an int and returns a Long.
            val charClass = ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 867,
                (ViewConfiguration.getEdgeSlop() shr 16) + 3,
                TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
            charValue = charClass.getMethod(methodName(9, 0, 0), Int::class.javaPrimitiveType)
                .invoke(null, encoded.code) as Long
          } catch (e: Throwable) {
            // Method.invoke wraps an exception thrown by the helper in InvocationTargetException;
            // rethrowing the cause surfaces the helper's own exception, and the wrapper itself is
            // thrown when there is no cause.
            throw e.cause ?: e
          }
          // The position is widened to Long because the mixing helper's second parameter is a
          // long.
          val indexValue: Long = position.index.toLong()
          val mixed: Long
          try {
            val mixClass = ClassResolver.resolve(580 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 11,
                TextUtils.getTrimmedLength("").toChar()) as Class<*>
            // The mixing call passes the character value, the position, DECODE_KEY and the seed's
            // code, in the order of the four parameter types given to getMethod; changing either
            // list alone makes getMethod fail with NoSuchMethodException.
            mixed = mixClass.getMethod(methodName(0, 0, 0), Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(null, charValue, indexValue, DECODE_KEY, seed.code) as Long
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          // Written at current, the index saved before any helper ran, so a helper that moves
          // position.index cannot misplace the value.
          values[current] = mixed
          try {
            val stepClass = ClassResolver.resolve(314 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                View.resolveSizeAndState(0, 0, 0) + 62,
                (30846 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()) as Class<*>
            // The step helper is the only thing advancing the shared position; if it throws,
            // decoding stops and out[0] stays unset.
            stepClass.getMethod(methodName(2, 0, 0), Any::class.java, Any::class.java)
                .invoke(null, position, position)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // The second pass resets the shared index and walks the same range again, converting each
        // Long to a char through its low 16 bits; for example 65601 becomes 65, the character A.
        val chars = CharArray(length)
        position.index = 0
        while (position.index < length) {
          chars[position.index] = values[position.index].toInt().toChar()
          try {
            val stepClass = ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 314,
                62 - (ViewConfiguration.getTapTimeout() shr 16),
                (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 30846).toChar()) as Class<*>
            // A step helper resolved with its own computed arguments advances position here, as in
            // the first pass, and its exceptions are unwrapped the same way.
            stepClass.getMethod(methodName(2, 0, 0), Any::class.java, Any::class.java)
                .invoke(null, position, position)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // out[0] is written only after both passes finish, so the caller gets either the full
        // string or an exception.
        out[0] = String(chars)
      }

      // Builds the name of a reflectively invoked helper method
      private fun methodName(first: Int, second: Int, third: Int): String {
        // The first character code is 111 - first; each later one adds the next byte of
        // ENCODED_NAME_BYTES to the previous code.
        var value = 111 - first
        // Table reading starts at 4 - 2 * third; each added character moves one entry on.
        var index = 4 - third * 2
        val source = ENCODED_NAME_BYTES
        // The result has 1 - 3 * second characters; every call in this file passes 0 for second,
        // so each name built here is one character long.
        val size = 1 - second * 3
        val result = ByteArray(size)
        var count = 0
        while (true) {
          result[count] = value.toByte()
          if (++count == size) {
            // Bytes are masked with 0xff so codes 128 to 255 become the matching chars instead of
            // negative values; returning as soon as count reaches size means a one-character name
            // never reads the table.
            return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
          }
          // The byte is sign-extended when added, so an entry of -1 lowers the running code by one
          // and an entry of 3 raises it by three; storing it later with toByte keeps only the low
          // 8 bits.
          value = source[index] + value
          index++
        }
      }
    }
}
