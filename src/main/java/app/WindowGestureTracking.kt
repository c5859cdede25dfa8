package app

import android.content.Context
import android.view.ActionMode
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.GestureDetectorCompat
import java.lang.ref.WeakReference

// The window gesture tracking that LiveStreamRepositoryImpl.GestureTracker installs: a window callback that feeds
// the window's touch events to a gesture detector before passing them on.

/** Adds attributes describing a touched view. */
interface TrackedView {
    fun extractAttributes(view: View, attributes: MutableMap<String, Any?>)
}

/** Names the target of a gesture (null: use the default name). */
interface UiUtil {
    fun getTargetName(target: Any): String?
}

/** Installs gesture tracking on a window and takes it off again. */
interface WindowInstaller {
    fun install(window: Window?, context: Context)
    fun uninstall(window: Window?, context: Context)
}

/** The window callback used when the window had none: it handles nothing. */
class NoOpCallback : Window.Callback {
    override fun dispatchKeyEvent(event: KeyEvent?) = false
    override fun dispatchKeyShortcutEvent(event: KeyEvent?) = false
    override fun dispatchTouchEvent(event: MotionEvent?) = false
    override fun dispatchTrackballEvent(event: MotionEvent?) = false
    override fun dispatchGenericMotionEvent(event: MotionEvent?) = false
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?) = false
    override fun onCreatePanelView(featureId: Int): View? = null
    override fun onCreatePanelMenu(featureId: Int, menu: Menu) = false
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = false
    override fun onMenuOpened(featureId: Int, menu: Menu) = false
    override fun onMenuItemSelected(featureId: Int, item: MenuItem) = false
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {}
    override fun onContentChanged() {}
    override fun onWindowFocusChanged(hasFocus: Boolean) {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
    override fun onPanelClosed(featureId: Int, menu: Menu) {}
    override fun onSearchRequested() = false
    override fun onSearchRequested(searchEvent: SearchEvent?) = false
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? = null
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? = null
    override fun onActionModeStarted(mode: ActionMode?) {}
    override fun onActionModeFinished(mode: ActionMode?) {}
}

/** Hears the gestures made on a window; it keeps only a weak reference to the window. */
class WindowGestureListener(
    private val window: WeakReference<Window>,
    private val views: Array<TrackedView>,
    private val util: UiUtil
) : GestureDetector.SimpleOnGestureListener() {

    /** The attributes of the view under the last tap (empty when the window is gone). */
    val lastTapAttributes: MutableMap<String, Any?> = HashMap()

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        lastTapAttributes.clear()
        val decorView = window.get()?.decorView ?: return false
        val target = findTarget(decorView, e.x, e.y)
        views.forEach { it.extractAttributes(target, lastTapAttributes) }
        lastTapAttributes["target.name"] = util.getTargetName(target) ?: target.javaClass.simpleName
        return false
    }

    /** The deepest visible view under the point (window coordinates), topmost child first. */
    private fun findTarget(view: View, x: Float, y: Float): View {
        if (view is ViewGroup) {
            val loc = IntArray(2)
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i) ?: continue
                if (child.visibility != View.VISIBLE) continue
                child.getLocationInWindow(loc)
                if (x >= loc[0] && x < loc[0] + child.width && y >= loc[1] && y < loc[1] + child.height) {
                    return findTarget(child, x, y)
                }
            }
        }
        return view
    }
}

object GestureDetection {
    /** A gesture detector fed with the window's touch events. */
    class FancyDetector(context: Context, listener: GestureDetector.OnGestureListener) {
        private val detector = GestureDetectorCompat(context, listener)

        fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
    }
}

/** Wraps the window's callback: touch events go to the detector first, everything goes on to [delegate]. */
class GestureCallback(
    val delegate: Window.Callback,
    private val detector: GestureDetection.FancyDetector,
    private val util: UiUtil
) : Window.Callback by delegate {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // The detector gets a copy, so it can keep it while the original is recycled.
            val copy = MotionEvent.obtain(event)
            try {
                detector.onTouchEvent(copy)
            } finally {
                copy.recycle()
            }
        }
        return delegate.dispatchTouchEvent(event)
    }
}
