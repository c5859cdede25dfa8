/*
 * Renders the lesson screen for whatever the view model's content state holds: a live lesson
 * (fullscreen or inline), a video lesson, an article, or a placeholder. It passes callbacks down
 * to the chosen content; these write into the shared LessonUiState or call the view model and the
 * shared player from PlayerRepository. After the content, it handles the first queued event, maps
 * it onto uiState and player changes, then removes it by id. It also keeps the bottom sheet in
 * step with showPlaybackChoiceSheet and shows the first queued message as a snackbar.
 * PlayerRepository.instance must be set up before any player callback or event runs, or an
 * IllegalStateException is thrown.
 */
package lesson

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.exoplayer2.C

/**
 * The factory runs only when the local is read with no provider above it, so defaultLessonColors,
 * declared below, is already initialised by then.
 */
val LocalLessonColors = staticCompositionLocalOf { defaultLessonColors }

/**
 * Only backgroundColors[0] is read in this file, so the list behind it must not be empty.
 */
val defaultLessonColors = LessonColors(
    listOf(Color(0xFF4A4A4A), Color(0xFFBEBEBE), Color(0xFFF3F3F3)),
    listOf(Color.Transparent, Color(0xFFF3F3F3)),
    listOf(Color(0xFF3587FB), Color(0xFF2DD269)),
    Color(0xFFFB4F15),
    Color.Transparent
)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LessonScreen(
    lessonViewModel: LessonViewModel,
    uiState: LessonUiState,
    closeFullscreenPlayer: () -> Unit,
    activateFullscreenPlayer: () -> Unit,
    enableBackProcessingInComposition: () -> Unit,
    openExternalAppForVideo: (Uri) -> Unit,
    openExternalAppForPdf: (String) -> Unit
) {
    // Collecting as state makes the screen recompose on each new content state, which re-runs the
    // when below.
    val survey = lessonViewModel.contentState.collectAsState()

    // Its snackbarHostState shows the view model's messages, and the same scaffold state is passed
    // to the content composables.
    val onMainTabClearFocus = rememberScaffoldState()

    // With skipHalfExpanded the sheet is either hidden or fully shown, and the LaunchedEffect on
    // showPlaybackChoiceSheet decides which.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // A null or empty track list both count as no subtitles.
    val hasItems =
        !lessonViewModel.subtitleTracks.value.isNullOrEmpty()

    // This is written on every recomposition, so uiState follows the current track list rather
    // than keeping a stale value.
    uiState.hasSubtitles.value = hasItems

    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // LocalConfiguration changes on rotation, so this flag is refreshed on each orientation
    // change.
    uiState.isPortrait.value = isPortrait

    val onSelectionModeChange: (Boolean) -> Unit = { uiState.selectionMode.value = it }
    val onAttachmentSelectionToggle: () -> Unit = { uiState.attachmentSelected.value = !uiState.attachmentSelected.value }
    // Pauses the shared player with setPlaying(false) and records that playback was stopped.
    val onMarkAllAsRead: () -> Unit = {
        val container = PlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        val videoPlayer = container.player
        videoPlayer.setPlaying(false)
        uiState.playbackStopped.value = true
    }
    // With a single subtitle track the button toggles it directly, otherwise the track choice sheet is shown.
    val onDeleteSelected: () -> Unit = {
        val attachments =
            lessonViewModel.subtitleTracks.value

        if (attachments?.size == 1 && uiState.subtitlesEnabled.value) {
            // Worked cases: one track with subtitles on takes this branch; one track with
            // subtitles off takes the next; null, zero or two or more tracks show the choice
            // sheet.
            val container = PlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

            val exoPlayer = container.player.exoPlayer
            // Removes any text-track override from the player's current selection parameters,
            // keeping all other parameters.
            exoPlayer.setTrackSelectionParameters(
                exoPlayer.trackSelectionParameters
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    .build()
            )
            uiState.subtitlesEnabled.value = false
        } else if (lessonViewModel.subtitleTracks.value?.size == 1 && !uiState.subtitlesEnabled.value) {
            // If the list is found null here, the flag is still set to true below.
            val first = lessonViewModel.subtitleTracks.value?.firstOrNull()
            if (first != null) {
                val container = PlayerRepository.instance
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                container.player.selectSubtitleTrack(first)
            }
            uiState.subtitlesEnabled.value = true
        } else {
            uiState.showPlaybackChoiceSheet.value = true
        }
    }
    val onShareSelected: (String, Boolean) -> Unit = { id: String, isAttachment: Boolean ->
        lessonViewModel.shareSelected(id, isAttachment)
    }
    // Selecting the already selected link clears the selection.
    val onPlayVideo: (String) -> Unit = { url: String ->
        val currentVideoId = uiState.selectedUrl.value
        uiState.selectedUrl.value = if (currentVideoId == url) "" else url
    }
    // Does nothing while a link is already opening or when nothing is selected; the LinkOpened
    // event later clears both.
    val onOpenLive: () -> Unit = {
        val url = uiState.selectedUrl.value
        if (
            !uiState.isOpeningLink.value &&
            url.isNotEmpty()
        ) {
            lessonViewModel.openLink(url)
        }
    }
    val onOpenVideoFile: (String) -> Unit = { videoOrUrl: String ->
        lessonViewModel.openVideoFile(videoOrUrl)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalLessonColors.current.backgroundColors[0], RectangleShape)
    ) {
        // Fullscreen live gets only the subtitle, selection and pause callbacks, while inline live
        // also gets the sheet, the scaffold state and the link and file callbacks.
        when (val state = survey.value) {
            is LessonState.Live -> if (uiState.isFullscreen.value) {
                FullscreenLivePlayer(
                    Modifier.fillMaxSize(),
                    state,
                    uiState,
                    onSelectionModeChange,
                    onAttachmentSelectionToggle,
                    onDeleteSelected,
                    onMarkAllAsRead
                )
            } else {
                LiveLessonContent(
                    state,
                    lessonViewModel.subtitleTracks.value,
                    uiState,
                    sheetState,
                    onMainTabClearFocus,
                    closeFullscreenPlayer,
                    onShareSelected,
                    onSelectionModeChange,
                    onAttachmentSelectionToggle,
                    onDeleteSelected,
                    onMarkAllAsRead,
                    onPlayVideo,
                    onOpenLive,
                    openExternalAppForVideo,
                    openExternalAppForPdf,
                    onOpenVideoFile
                )
            }

            is LessonState.Video -> VideoLessonContent(
                state,
                uiState,
                onMainTabClearFocus,
                activateFullscreenPlayer,
                onShareSelected,
                openExternalAppForVideo,
                openExternalAppForPdf,
                onOpenVideoFile,
                onPlayVideo,
                onOpenLive
            )

            is LessonState.Article -> ArticleLessonContent(
                state,
                uiState,
                openExternalAppForVideo,
                openExternalAppForPdf,
                onOpenVideoFile,
                onPlayVideo
            )

            else -> LessonPlaceholder()
        }
    }

    // Only the head of the queue is handled here; the effect is keyed on it, so a new head starts
    // a fresh effect once the list is reassigned and the screen recomposes.
    val shortTermError = lessonViewModel.events.value.firstOrNull()
    shortTermError?.let { error ->
        LaunchedEffect(error) {
            // There is no else branch, so any other event type is only removed from the queue.
            when (error) {
                is FullscreenEntered -> {
                    val container = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                    // The player's flag and the UI flag are set together so that both report the
                    // same fullscreen state.
                    container.player.isFullscreen = true
                    uiState.isFullscreen.value = true
                    // Called only on entering fullscreen; exiting does not call it.
                    enableBackProcessingInComposition()
                }

                is FullscreenExited -> {
                    val container = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                    container.player.isFullscreen = false
                    uiState.isFullscreen.value = false
                }

                is PlayerClosed -> {
                    val container = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                    // The flag is captured before the player is cleared and reset, so the choice
                    // below uses the state at closing time.
                    val shouldShowFullScreen =
                        container.player.isFullscreen

                    val container1 = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                    container1.player.apply {
                        currentItem = null
                        reset()
                    }

                    // A player closed while fullscreen reopens through activateFullscreenPlayer;
                    // otherwise the UI is told the player closed.
                    if (shouldShowFullScreen) {
                        activateFullscreenPlayer()
                    } else {
                        uiState.playerClosed.value = true
                    }
                }

                is LoadingStarted -> uiState.isLoading.value = true

                is LoadingFinished -> uiState.isLoading.value = false

                is ErrorShown ->
                    uiState.isErrorShown.value = true

                is ErrorHidden -> uiState.isErrorShown.value = false

                is LinkOpening ->
                    uiState.isOpeningLink.value = true

                is LinkOpened -> {
                    // Clearing the selection makes the guard in onOpenLive skip until a new link
                    // is picked.
                    uiState.selectedUrl.value = ""
                    uiState.isOpeningLink.value = false
                }
            }

            // The handled event is removed from the queue.
            val currentSystemErrors =
                lessonViewModel.events.value
            // Every event with this id is dropped, so duplicates sharing an id are removed
            // together.
            val newSystemErrors = currentSystemErrors.filterNot { it.id == error.id }
            lessonViewModel.events.value = newSystemErrors
        }
    }

    val showPlaybackChoiceSheet =
        uiState.showPlaybackChoiceSheet.value
    // Keyed on the flag, so the sheet is shown or hidden only when the flag changes; both calls
    // suspend while the sheet animates.
    LaunchedEffect(showPlaybackChoiceSheet) {
        if (uiState.showPlaybackChoiceSheet.value) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Read during composition because the coroutine body below cannot read composition locals.
    val stringResolver = LocalStringResolver.current
    val showCallback =
        lessonViewModel.messages.value
            .firstOrNull()
    showCallback?.let { callback ->
        LaunchedEffect(callback) {
            // showSnackbar suspends until the snackbar is dismissed or its short duration ends; if
            // the effect is cancelled first, onMessageShown is not reached and the message stays
            // queued.
            onMainTabClearFocus.snackbarHostState.showSnackbar(
                message = stringResolver.resolve(callback.text),
                actionLabel = null,
                duration = SnackbarDuration.Short
            )
            lessonViewModel.onMessageShown(callback.id)
        }
    }
}
