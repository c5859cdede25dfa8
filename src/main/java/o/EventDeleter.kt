/*
 * Room adapter deleting the `events` row whose appEIDPID matches the given PrireRoEvent; any other
 * entity type fails the cast with ClassCastException.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleter(
  database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<Any?>(database) {

  public override fun createQuery(): String {
    return "DELETE FROM `events` WHERE `appEIDPID` = ?"
  }

  public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    val event: PrireRoEvent = entity as PrireRoEvent
    // A null appEIDPID binds NULL, which matches no row.
    if (event.appEIDPID == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, event.appEIDPID)
    }
  }
}
