/*
 * Implements ChildLayout.Listener with an empty onTransform, and nests a Runnable Task whose run
 * ignores its stored fields.
 */
package o

open class SwipeListener() : ChildLayout.Listener {
    /**
     * Ignores group and delegates to the no-argument constructor.
     */
    constructor(group: PreferenceGroup) : this()

    override fun onTransform(to: ViewTarget?, x: Float, y: Float, zoom: Float) {
    }

    class Task(@JvmField var source: MoveTracker.Receiver?, @JvmField var name: String?, @JvmField var items: List<*>?) : Runnable {
        private constructor() : this(null, null, null)

        override fun run() {
        }
    }
}
