/*
 * Runnable that delivers one stored value to a dispatcher's listener through onValue when run.
 * Options is a plain mutable holder for key, value, level and enabled settings.
 */
package o

class ValueDeliveryTask() : Runnable {

    class Options {
        var key: String? = null
        var value: String? = null
        var level: Int = 0
        var enabled: Boolean = false
    }

    private lateinit var preferences: ValueDispatcher
    private lateinit var value: Any

    constructor(preferences: ValueDispatcher, value: Any) : this() {
        this.preferences = preferences
        this.value = value
    }

    override fun run() {
        this.preferences.listener.onValue(value)
    }

}
