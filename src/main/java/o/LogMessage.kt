package o

/** Writes this text to the app log (debug level). */
fun String.logMessage() {
    Logger.debug(this)
}
