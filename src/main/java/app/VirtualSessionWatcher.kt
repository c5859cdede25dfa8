package app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A screen showing a virtual session, possibly in a picture-in-picture window, that closes itself when the app
 * asks the picture-in-picture screens to close (PictureInPictureManager.closeRequests, filtered by
 * VirtualSessionFlow; handleVirtualSession runs it).
 */
fun interface VirtualSessionWatcher {

    fun closeVirtualSession()

    companion object {
        @JvmStatic
        suspend fun onVirtualSession(watcher: VirtualSessionWatcher) =
            withContext(Dispatchers.Main) { watcher.closeVirtualSession() }
    }
}
