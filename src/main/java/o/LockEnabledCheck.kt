/*
 * Reports whether the loaded event has its lock enabled. A missing event, missing properties or a
 * null flag all count as false.
 */
package o

import o.AppServices as AppState

internal object LockEnabledCheck {

    suspend fun check(): Boolean {
        return AppState.eventHolder().loadEvent()
            ?.eventLockProperties
            ?.isLockEnabled
            ?: false
    }

}
