package o

/**
 * The app lock's controller, as o.AppLockManager implements it: whether the lock is on, and who is told once the
 * set-lock screen is dismissed (AlertFunction waits for that before it shows its alert). o.LockController is the
 * lock screen's text-input contract and another thing.
 */
interface AppLockController {
    val isEnabled: Boolean

    fun setListener(listener: DismissListener)

    fun interface DismissListener {
        fun onSetLockDismissed()
    }
}
