package o

import android.view.MotionEvent

internal class MotionEventDispatcher(internal val parentView: MenuItem) : (MotionEvent) -> Boolean {

    // Pointer actions go through the touch path, everything else through the generic motion path.
    override fun invoke(event: MotionEvent) : Boolean {
        return when (event.actionMasked) {
            // Masked actions 0–6 are down, up, move, cancel, outside, pointer down and pointer up.
            0,1,2,3,4,5,6 -> {
                return parentView.dispatchTouchEvent(event)
            }
            else -> {
                return parentView.dispatchGenericMotionEvent(event)
            }
        }
    }

}
