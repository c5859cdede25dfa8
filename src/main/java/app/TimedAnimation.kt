/*
 * Declares an animation that is queried by time for its value, its vector and whether it has
 * finished, along with its target, spec, duration and whether it is infinite. The nested
 * CompleterAttacher passes a CallbackToFutureAdapter completer into a CompleterHolder. Its
 * companion checks whether HostActivity resolves.
 */
package app

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter

interface TimedAnimation<T, V : AnimationVector> {
    fun targetValue(): T

    fun spec(): AnimationSpec<T, V>

    fun isFinishedAt(time: Long): Boolean

    fun vectorAt(time: Long): V

    fun isInfinite(): Boolean

    fun duration(): Long

    fun valueAt(time: Long): T

    class CompleterAttacher : CallbackToFutureAdapter.Resolver<Any?> {
        lateinit var holder: FutureHolders.CompleterHolder

        constructor(holder: FutureHolders.CompleterHolder) {
            this.holder = holder
        }

        /**
         * Stores the completer in the holder so that whoever shares the holder can complete the
         * future later. holder must be set first, because the no-argument constructor leaves it
         * uninitialized and the lateinit access would throw.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
            holder.completer = completer
            return ""
        }

        internal constructor() {

        }

        companion object {

            // Checks whether the host activity can be resolved; reports it when it cannot.
            @Deprecated("")
            @JvmStatic
            fun isActivityAvailable(context: Context): Boolean {
                // Below API 16 no query is made, and false is returned without logging or
                // reporting.
                if (Build.VERSION.SDK_INT >= 16) {
                    val intent = Intent(context, HostActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    val queryIntentActivities = context.packageManager.queryIntentActivities(intent, 0)
                    if (queryIntentActivities.size != 0) {
                        return true
                    }
                    MissingActivityHandler.logMissing()
                    MissingActivityHandler.reportMissing()
                }

                return false
            }

        }
    }
}
