package app

import java.util.concurrent.atomic.AtomicLong

/**
 * A message for the user, shown once (a snackbar): [key] is the translation key of its text; [id] tells two
 * messages with the same key apart, so the screen can drop the one it has shown.
 */
data class UiMessage(val key: String, val id: Long = ids.incrementAndGet()) {
    private companion object {
        val ids = AtomicLong()
    }
}
