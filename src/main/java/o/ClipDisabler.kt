package o

import android.view.ViewGroup

/**
 * Disables clipChildren on the AndroidView's parent ViewGroup.
 */
object ClipDisabler : Function1<LabelView, Unit> {
    /**
     * Runs as the AndroidView update callback; does nothing while the view's parent isn't a
     * ViewGroup.
     */
    override fun invoke(instance: LabelView) {
        val parent = instance.parent as? ViewGroup ?: return

        parent.setClipChildren(false)
    }
}
