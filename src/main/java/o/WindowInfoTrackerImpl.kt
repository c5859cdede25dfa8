package o

import android.app.Activity
import android.content.Context
import androidx.window.layout.SidecarCompat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowInfoTrackerImpl(private var extension: WindowExtension?) : WindowInfoTracker {

	private val consumers = CopyOnWriteArrayList<ActivityConsumer>()

	init {
		extension?.setCallback(ExtensionCallback())
	}

	override fun addWindowLayoutInfoListener(
		activity: Activity,
		executor: Executor,
		consumer: Consumer<WindowLayoutInfo>
	) {
		lock.withLock {
			val currentExtension = extension
			// Without an extension the consumer is called at once on this thread, not through its
			// executor, and is never stored.
			if (currentExtension == null) {
				// Without an extension there is no layout information, so post an empty value.
				consumer.accept(WindowLayoutInfo(emptyList()))
				return
			}

			// The extension is told about an activity only for its first consumer; later consumers
			// get the cached value instead.
			val activityAlreadyHasListeners = consumers.any { it.activity == activity }
			val consumerState = ActivityConsumer(activity, executor, consumer)
			consumers.add(consumerState)

			if (activityAlreadyHasListeners) {
				// Send the last known value for this activity to the new consumer.
				val lastInfo = consumers.firstOrNull { activity == it.activity }?.lastInfo
				if (lastInfo != null) {
					consumerState.lastInfo = lastInfo
					consumerState.executor.execute {
						consumerState.callback.accept(lastInfo)
					}
				}
			} else {
				// initial state for this Activity: Activity has a listener registered and is
				// not known by the extension yet.
				currentExtension.registerActivity(activity)
			}
		}
	}

	override fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
		lock.withLock {
			if (extension == null) {
				return
			}

			// Matches by identity, so a consumer added for several activities is removed from all
			// of them.
			val activitiesToRemove = consumers.filter { it.callback === consumer }
			consumers.removeAll(activitiesToRemove)

			// Runs after removal so that only the remaining consumers keep an activity registered.
			activitiesToRemove.forEach { curr -> removeActivityIfUnused(curr.activity) }
		}
	}

	/**
	 * Checks whether the [activity] is still referenced by any tracked consumer. If the
	 * activity is not used, unregister it from the extension.
	 * @param activity - the [Activity] to check
	 */
	private fun removeActivityIfUnused(activity: Activity) {
		val isActivityStillReferenced = consumers.any { it.activity == activity }
		if (!isActivityStillReferenced) {
			extension?.unregisterActivity(activity)
		}
	}

	inner class ExtensionCallback : WindowExtension.Callback {
		/**
		 * Sends the updated [WindowLayoutInfo] value to each component for which it has been
		 * computed using the provided [Executor].
		 * @param activity - the Activity that the updated WindowLayoutInfo is for
		 * @param layoutInfo the updated WindowLayoutInfo computed by the extension for the Activity
		 */
		override fun onWindowLayoutChanged(activity: Activity, layoutInfo: WindowLayoutInfo) {
			// Iteration works on a snapshot, so consumers added or removed during dispatch do not
			// change this pass.
			consumers.forEach { consumerState ->
				if (consumerState.activity == activity) {
					consumerState.lastInfo = layoutInfo
					consumerState.executor.execute {
						consumerState.callback.accept(layoutInfo)
					}
				}
			}
		}
	}

	class ActivityConsumer(
		val activity: Activity,
		val executor: Executor,
		val callback: Consumer<WindowLayoutInfo>
	) {
		var lastInfo: WindowLayoutInfo? = null
	}

	companion object {
		@Volatile
		private var instance: WindowInfoTrackerImpl? = null
		private val lock = ReentrantLock()

		fun getInstance(context: Context): WindowInfoTrackerImpl {
			// Double-checked locking: the @Volatile field lets other threads see the finished
			// instance, so the extension is created at most once.
			if (instance == null) {
				lock.withLock {
					if (instance == null) {
						val extension = createExtension(context)
						instance = WindowInfoTrackerImpl(extension)
					}
				}
			}
			return instance!!
		}

		/**
		 * Creates an instance of the [WindowExtension] if the sidecar version is supported
		 * and the extension is also valid.
		 */
		private fun createExtension(context: Context): WindowExtension? {
			// Any failure, such as absent sidecar classes, gives null and the tracker then only
			// posts empty layouts.
			return try {
				val sidecarVersion = SidecarCompat.IconCompatParcelizer.IconCompatParcelizer()
				val sidecarVersionValid =
					sidecarVersion != null && sidecarVersion >= SidecarVersion.minimumSupported()
				val extension = if (sidecarVersionValid) {
					SidecarCompat(context)
				} else {
					null
				}
				if (extension == null || !extension.IconCompatParcelizer()) {
					null
				} else extension
			} catch (e: Throwable) {
				null
			}
		}
	}
}
