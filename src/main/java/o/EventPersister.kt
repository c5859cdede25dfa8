/*
 * Stores one transport event in the SQLite event store and returns its new row id, or -1 when the
 * store has already reached its configured size limit. First it finds the event's transport
 * context row, inserting one if there is none. Then it writes the event row, keeping the payload
 * inline when it fits one blob and otherwise splitting it into numbered chunks in event_payloads.
 * Last, it writes each metadata entry to event_metadata.
 */
package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import kotlin.math.ceil
import kotlin.math.min

// A datatransport event-store copy (SQLiteEventStore's persist step) that stood nested in app/ToggleChip; moved out
// so the chip builds alone.
/**
 * Inserts an event with its payload chunks and metadata; returns -1 when the store is full.
 */
class EventPersister(
    private val store: EventStore,
    private val transportContext: TransportContextData,
    private val event: EventData
) : EventStore.DatabaseFunction<SQLiteDatabase, Long> {

    override fun apply(database: SQLiteDatabase): Long {
        // The bytes in use are page count times page size, e.g. 100 pages of 4096 bytes give
        // 409600.
        val usedBytes = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() *
                store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()
        if (usedBytes >= store.config.getMaxStorageSize()) {
            return -1L
        }
        // A new context row starts with next_request_ms 0, and the row id that insert returns
        // becomes the context id.
        val contextId = EventStore.getTransportContextId(database, transportContext)?.toLong() ?: run {
            val values = ContentValues()
            values.put("backend_name", transportContext.getBackendName())
            values.put("priority", PriorityCodes.toValue(transportContext.getPriority()))
            values.put("next_request_ms", 0)
            if (transportContext.getExtras() != null) {
                // Flag 0 is Base64.DEFAULT.
                values.put("extras", Base64.encodeToString(transportContext.getExtras(), 0))
            }
            database.insert("transport_contexts", null, values)
        }
        val maxBlobSize = store.config.getMaxBlobSizePerRow()
        val payload = event.getPayload().bytes
        // A payload of exactly maxBlobSize bytes is still stored inline.
        val inline = payload.size <= maxBlobSize
        val values = ContentValues()
        values.put("context_id", contextId)
        values.put("transport_name", event.getTransportName())
        values.put("timestamp_ms", event.getEventMillis())
        values.put("uptime_ms", event.getUptimeMillis())
        values.put("payload_encoding", event.getPayload().encoding.name)
        values.put("code", event.getCode())
        values.put("num_attempts", 0)
        values.put("inline", inline)
        // Chunked events keep an empty payload here; their bytes are read back from event_payloads
        // by event_id in sequence_num order.
        values.put("payload", if (inline) payload else ByteArray(0))
        val eventId = database.insert("events", null, values)
        if (!inline) {
            // For example, 250 bytes with a maximum of 100 give 3 chunks: bytes 0–99, 100–199 and
            // 200–249, numbered 1 to 3.
            val chunkCount = ceil(payload.size.toDouble() / maxBlobSize).toInt()
            for (i in 1..chunkCount) {
                val chunk = payload.copyOfRange((i - 1) * maxBlobSize, min(i * maxBlobSize, payload.size))
                val chunkValues = ContentValues()
                chunkValues.put("event_id", eventId)
                chunkValues.put("sequence_num", i)
                chunkValues.put("bytes", chunk)
                database.insert("event_payloads", null, chunkValues)
            }
        }
        for ((name, value) in event.getMetadata()) {
            val metadataValues = ContentValues()
            metadataValues.put("event_id", eventId)
            metadataValues.put("name", name)
            metadataValues.put("value", value)
            database.insert("event_metadata", null, metadataValues)
        }
        return eventId
    }
}
