/*
 * Stores the next request time for one transport context as an upsert on a SQLite database passed
 * in as the function input. It updates the matching row first and inserts one only if no row
 * matched; it always returns null.
 */
package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class NextRequestUpdater(private val nextRequestMs: Long, private val helper: TransportContext) : DbFunction {
    override fun execute(input: Any): Any? {
        with(input as SQLiteDatabase) {
            val values = ContentValues()
            values.put(
                "next_request_ms",
                nextRequestMs
            )
            // Rows are matched on backend name and priority; the priority is mapped to an int and
            // passed as text because selection arguments are strings.
            val numRowsUpdated = update(
                "transport_contexts",
                values,
                "backend_name = ? and priority = ?",
                arrayOf(
                    helper.backendName(),
                    PriorityMapper.toInt(helper.priority()).toString()
                )
            )
            // When nothing matched, the key columns are added to the same ContentValues, so the
            // new row carries next_request_ms, backend_name and priority.
            if (numRowsUpdated <= 0) {
                values.put(
                    "backend_name",
                    helper.backendName()
                )
                values.put(
                    "priority",
                    PriorityMapper.toInt(helper.priority())
                )
                insert("transport_contexts", null, values)
            }
            return null
        }
    }
}
