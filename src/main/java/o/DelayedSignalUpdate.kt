package o

import kotlinx.coroutines.delay

internal class DelayedSignalUpdate(private val viewModel: VideoCallViewModel) {

    suspend fun run() {
        if (viewModel.isActive && viewModel.parser.isReady()) {
            delay(viewModel.token.delayMillis())
        }

        viewModel.contentState.value = viewModel.buildContent()
    }
}
