package o

import android.database.Cursor
import java.util.HashMap
import java.util.Objects

// Moved out of VirtualSessionViewModel (where it stood nested, unused): a copy of the transport runtime's event
// store cursor reader. It rests on package-private members of the library's SQLite event store, so it does not
// compile against the served library.
/**
 * Reads the stored events from the cursor into the given list.
 */
class EventCursorReader(private val store: EventStore,
                        private val events: MutableList<StoredEvent>,
                        private val context: EventContext) : EventStore.CursorFunction {
    /**
     * Columns are read by index: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4
     * encoding name, 5 inline payload, 6 optional code, 7 inline flag. Input that is not a
     * Cursor throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val builder = TransportEventImpl.Builder()
            val metadata = HashMap<String, String>()
            Objects.requireNonNull(metadata, "Null autoMetadata")
            builder.autoMetadata = metadata
            val eventBuilder = builder.transportName(cursor.getString(1))
                .eventMillis(cursor.getLong(2)).uptimeMillis(cursor.getLong(3))
            if (inline) {
                eventBuilder.encodedPayload(EncodedPayload(
                    cursor.getString(4)?.let { Encoding(it) } ?: EventStore.DEFAULT_ENCODING,
                    cursor.getBlob(5)))
            } else {
                eventBuilder.encodedPayload(EncodedPayload(
                    cursor.getString(4)?.let { Encoding(it) } ?: EventStore.DEFAULT_ENCODING,
                    EventStore.withCursor(store.getDatabase().query("event_payloads", arrayOf("bytes"),
                        "event_id = ?", arrayOf(id.toString()), null, null, "sequence_num"),
                        PayloadReader.BytesFunction.INSTANCE) as ByteArray))
            }
            // The code is set only when the column is not null, so events without one keep the
            // builder default.
            if (!cursor.isNull(6)) {
                eventBuilder.code(cursor.getInt(6))
            }
            val event = eventBuilder.build()
            events.add(StoredEvent(id, context, event))
        }
        // Results are returned only through the events list, in cursor order.
        return null
    }
}
