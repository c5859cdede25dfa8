package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Which screen (video call or virtual session) is the one that goes on in a picture-in-picture window. */
class PictureInPictureTracker {
    private val state = MutableStateFlow<PictureInPictureActivities?>(null)

    val current: StateFlow<PictureInPictureActivities?> get() = state.asStateFlow()

    fun setCurrent(activity: PictureInPictureActivities) {
        state.value = activity
    }

    companion object {
        @JvmStatic
        val instance = PictureInPictureTracker()
    }
}
