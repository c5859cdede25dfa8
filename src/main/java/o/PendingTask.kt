package o

/** A piece of work kept to be run later. */
fun interface PendingTask {
    fun run()

    companion object {
        /** Runs the task, if there is one. */
        @JvmStatic
        fun execute(task: PendingTask?) {
            task?.run()
        }
    }
}
