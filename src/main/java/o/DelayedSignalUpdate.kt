/*
 * Rebuilds the view model's content, first pausing a configured delay while a poll runs and
 * preloading is ready.
 */
package o

import kotlinx.coroutines.delay

internal class DelayedSignalUpdate(private val viewModel: VideoCallViewModel) {

    suspend fun run() {
        if (viewModel.isActive && viewModel.preloadManager.isReady()) {
            delay(viewModel.configurationManager.delayMillis())
        }

        viewModel.contentState.value = viewModel.buildContent()
    }
}
