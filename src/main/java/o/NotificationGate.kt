package o

import androidx.core.app.NotificationManagerCompat
import com.prirero.android.helpers.CouchTyper

/**
 * The ErrorToken that support.NotificationScheduler checks before it fetches the scheduled notifications:
 * enabled while the app may post notifications (the user has not turned them off), active while an event is open.
 * setParams keeps the parameters the token was last given (getTimeout reads their "timeout", count their number).
 */
object NotificationGate : ErrorToken {

    @Volatile
    private var params: Map<String, Any> = emptyMap()

    override fun isEnabled(): Boolean = NotificationManagerCompat.from(MainApplication.context).areNotificationsEnabled()

    override fun isActive(): Boolean = AppServices.hasEvent()

    override fun setParams(params: Map<String, Any>) {
        this.params = params
    }

    override fun getTimeout(): Long = CouchTyper.toLong(params["timeout"], 0L)

    override fun count(): Int = params.size
}
