/*
 * Adds the given listener to each holder's indicatorOffset, wrapped in an adapter labelled
 * onPinnableParentAvailable.
 */
package o

class PinnableParentListener(private val listener: Function1<ParentListener, Unit>) : Function1<NativeItemHolder, Unit> {
    override fun invoke(holder: NativeItemHolder) {
        with(holder) {
            indicatorOffset.parentListeners += PinnableParentAdapter("onPinnableParentAvailable", listener)
        }
    }
}
