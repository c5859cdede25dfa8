package shared

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Closes the screens that may be running in a picture-in-picture window (a video call, a virtual session):
 * each such screen collects [closeRequests] and finishes itself when its kind is named.
 */
class PictureInPictureManager {
    private val requests = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = 8)

    val closeRequests: SharedFlow<PictureInPictureActivities> get() = requests.asSharedFlow()

    fun closeActivities(activities: Array<PictureInPictureActivities>) {
        activities.forEach { requests.tryEmit(it) }
    }

    companion object {
        @JvmStatic
        val instance = PictureInPictureManager()
    }
}
