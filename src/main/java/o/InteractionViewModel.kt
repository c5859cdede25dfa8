package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.EventRepository
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Reactions
import core.SignalClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The audience of a watched live stream while the virtual session screen is open: creating it starts
 * watching (POST start-watching answers with the interaction), clearing it stops watching. The stream's signals
 * keep it current: the interaction (viewers and reactions, o/InteractionSignalListener), the reaction
 * total (o/RatingSignalListener) and the stream's update (o/ToggleSignalListener, which watches again). A tap on
 * a viewer opens that participant's document (o/ParticipantDocumentCoroutine).
 */
class InteractionViewModel(
    private val liveStreamId: String,
    private val repository: EventRepository = EventRepository.instance,
    private val signalClient: SignalClient = SignalClientProvider.provide(),
    private val executor: AppScriptsExecutor = AppServices.appScriptsExecutor()
) : ViewModel() {

    val interactionState = MutableLiveData<Interaction>()
    val viewersLiveData = MutableLiveData<List<Participant>>()

    /** The stream's reaction total (its claps). */
    val reactions = MutableLiveData<Reactions>()

    /** True from a stream update until watching has started again. */
    val toggleState = MutableLiveData(false)

    /** Shown when a participant's document is being opened. */
    val openDocumentState = LoadingIndicator()

    private val listeners = listOf(
        InteractionSignalListener(this, "interactions_%s".format(liveStreamId), "liveStream/%s/interactions".format(liveStreamId)),
        RatingSignalListener(this, "reactions_%s".format(liveStreamId), "liveStream/%s/reactions".format(liveStreamId)),
        ToggleSignalListener(this, "watching_%s".format(liveStreamId), "document/live_stream/%s/update".format(liveStreamId))
    )

    init {
        startWatching()
        handleRating(this)
        listeners.forEach { signalClient.addListener(it) }
    }

    /** The stream changed (it went live, ended ...): the viewer registers again. */
    fun onToggleChanged() = startWatching()

    fun openParticipantDocument(participant: Participant) {
        viewModelScope.launch { ParticipantDocumentCoroutine(this@InteractionViewModel, participant)(this) }
    }

    internal fun startWatching() {
        viewModelScope.launch {
            val result = withContext(repository.dispatcher) { StartWatchingTask(repository, liveStreamId).execute() }
            if (result is NetworkResult.Success) {
                val interaction = result.data as Interaction
                interactionState.value = interaction
                viewersLiveData.value = interaction.viewers?.participants ?: listOf()
            }
            toggleState.value = false
        }
    }

    override fun onCleared() {
        listeners.forEach { signalClient.removeListener(it) }
        repository.stopWatchingAsync(liveStreamId)
    }

    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = InteractionViewModel(liveStreamId) as T
    }

    companion object {
        /** The screen's one view model of the stream [liveStreamId] (the virtual session screen and its viewers tab). */
        @JvmStatic
        fun of(owner: ViewModelStoreOwner, liveStreamId: String): InteractionViewModel =
            ViewModelProvider(owner, Factory(liveStreamId))["interaction_$liveStreamId", InteractionViewModel::class.java]

        @JvmStatic
        fun handleError(e: Exception) = ErrorReporter.report(e)

        /** Fetches the stream's reaction total (GET log/live-stream/<id>/reactions). */
        @JvmStatic
        fun handleRating(viewModel: InteractionViewModel) {
            viewModel.viewModelScope.launch {
                val result = withContext(viewModel.repository.dispatcher) {
                    LiveReactionsSend(viewModel.repository, viewModel.liveStreamId)()
                }
                if (result is NetworkResult.Success) viewModel.reactions.value = result.data
            }
        }

        @JvmStatic
        fun appScriptContext(viewModel: InteractionViewModel): AppScriptsExecutor = viewModel.executor
    }
}

/** After the signal socket reconnects: the interaction is fetched again (watching again) after [delayMillis]. */
suspend fun reloadInteractionAfterDelay(delayMillis: Long, viewModel: InteractionViewModel) {
    delay(delayMillis)
    viewModel.startWatching()
}

/** After the signal socket reconnects: the reaction total is fetched again after [delayMillis]. */
suspend fun reloadRatingAfterDelay(delayMillis: Long, viewModel: InteractionViewModel) {
    delay(delayMillis)
    InteractionViewModel.handleRating(viewModel)
}
