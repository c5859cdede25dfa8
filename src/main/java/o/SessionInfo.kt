package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * The call as its screen pages it (o.SessionViewModel): the participants' tiles as o.SubscriberNamesCombiner lists
 * them (the own tile first on each page, then three others), four to a page, and what the call tells the screen
 * (its end).
 */
class SessionInfo(private val controller: VideoCallController) {

    /** Something the call tells its screen. */
    sealed interface SessionEvent {
        /** The call is over for this participant. */
        object Ended : SessionEvent
    }

    val pages: Flow<List<PageItem>> = controller.namesCombiner.combinedNames.map { tiles ->
        tiles.chunked(TILES_PER_PAGE).mapIndexed { index, page -> PageItem(index, page) }
    }

    val receivers: SharedFlow<SessionEvent> =
        controller.endedFlow().map { SessionEvent.Ended }.shareIn(controller.scope, SharingStarted.Eagerly)

    companion object {
        const val TILES_PER_PAGE = 4
    }
}

/** One page of the call's tiles. */
data class PageItem(val index: Int, val tiles: List<VideoCallItem>)

/** The call of the app's one call controller, as its screen pages it. */
object SessionStore {
    val sessionInfo: SessionInfo by lazy { SessionInfo(VideoCallController.instance) }
}
