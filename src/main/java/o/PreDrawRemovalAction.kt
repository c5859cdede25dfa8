/*
 * Wraps listener removal as a one-argument callback that ignores its argument.
 */
package o

import android.view.ViewTreeObserver

class PreDrawRemovalAction(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val waiter: PreDrawWaiter,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        ViewSizeResolver.SizeParcelWriter.removePreDrawListener(resolver, observer, waiter)
    }
}
