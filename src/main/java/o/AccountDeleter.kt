/*
 * Room adapter deleting the `accounts` row whose id matches the given DBAccount's id.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleter(
  database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<Any?>(database) {


  override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    val account=entity as DBAccount
    // A null id binds SQL NULL, and `id = NULL` is never true, so nothing is deleted.
    if (account.id == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, account.id)
    }
  }

  override fun createQuery(): String {
    return "DELETE FROM `accounts` WHERE `id` = ?"
  }
}
