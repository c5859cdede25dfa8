package o

/** The pieces of the local event store that cursor readers such as NavDocViewEvent.NavDocCursorReader plug into. */
object EventDatabase {
    /** Reads a query's result (a Cursor) into its own target; returns what the query call hands back. */
    interface CursorHandler {
        fun handle(input: Any?): Any?
    }

    /** One stored entry: a key and its value, as read from a row's columns 1 and 2. */
    data class Entry(val key: String?, val value: String?)
}
