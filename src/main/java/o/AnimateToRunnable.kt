/*
 * Adapts a DeferredAction to Runnable, calling its perform method on every run.
 */
package o

class AnimateToRunnable(@JvmField val callback: DeferredAction) : Runnable {
	override fun run() {
		callback.perform()
	}
}
