package o

/** Takes the option a user picked in a selection dialog (by its index). */
fun interface SelectionHandler {
    suspend fun select(index: Int)
}
