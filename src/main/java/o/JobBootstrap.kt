package o

/**
 * Makes sure the app's logging is set up before a scheduled job runs (a job may start the
 * process without an activity).
 */
object JobBootstrap {

    object initializer {
        private var done = false

        @Synchronized
        fun init() {
            if (done) return
            Logger.setup()
            done = true
        }
    }
}
