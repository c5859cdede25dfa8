package app

/**
 * Moved out of NavRowsViewModel, where it stood as a nested class it never used: a copied library internal
 * (Store.Access / Record / Payload / Transaction.Body are not in the served libraries), so it stays excluded.
 */
class RowUpdateTask(
    private val access: Store.Access,
    private val record: Record,
    private val payload: Payload
) : Transaction.Body {

    override fun run(): Any? {
        access.entries.put(record, payload)
        access.states.set(record, 1)
        return null
    }
}
