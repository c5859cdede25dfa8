/*
 * Declares a per-activity source of window layout info and picks a tracker: an adapter over the
 * extension component when it loads, otherwise the shared sidecar-based tracker.
 */
package o

import android.app.Activity
import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import kotlinx.coroutines.flow.Flow

public fun interface WindowBackend {
	public fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>

	public companion object {
		private val TAG = WindowBackend::class.simpleName

		private var extensionProvider: ExtensionProvider = Extensions

		// Prefers the extension based tracker and falls back to the sidecar based one.
		fun getTracker(context: Context): WindowInfoTracker {
			val extension = try {
				val component: WindowLayoutComponent? = ExtensionHolder.loadComponent()
				if (component != null) {
					ExtensionAdapter(component)
				} else null
			} catch (e: Throwable) {
				null
			}
			return extension ?: WindowInfoTrackerImpl.getInstance(context)
		}
	}
}
