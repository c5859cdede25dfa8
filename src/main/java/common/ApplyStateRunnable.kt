package common

/**
 * Each run rereads the state, so repeated runs are no-ops once it is 3.
 */
class ApplyStateRunnable(private val separator: StateHost) : Runnable {
    override fun run() {
        // Switch to state 3 unless it is already the current one.
        if (separator.controller.state != 3) {
            separator.controller.changeState(3)
        }
    }
}
