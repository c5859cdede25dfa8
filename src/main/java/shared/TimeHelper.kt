package shared

object TimeHelper {

    /** The current time in epoch seconds, the unit of the chat's message timestamps. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000L
}
