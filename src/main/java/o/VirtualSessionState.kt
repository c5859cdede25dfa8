/*
 * Holds the screen's flags, input text and selected answer as Compose mutable states, each seeded
 * from its matching constructor parameter. Composables read and write these holders directly, and
 * a write recomposes whatever reads that value. The saver's save list and restore indices tie
 * every field to a fixed position, so adding, removing or reordering a field means editing the
 * constructor, the field list, the save list and the restore indices together.
 */
package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

// Mutable UI state of the virtual session screen, saved and restored through [saver]
// as a flat list of its values.
class VirtualSessionState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = true,
    initialInputText: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false,
    initialShowPollAnswerButton: Boolean = false,
    initialShowHighlighted: Boolean = false,
    initialShowPoll: Boolean = false,
    initialShowSubtitlesSheet: Boolean = false,
    initialSelectedAnswerId: String = "",
    initialSubmitLoading: Boolean = false,
) {
    /**
     * Constructor arguments only seed these holders; later changes live in the holders, and the
     * saver reads their current values.
     */
    val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)
    val fullScreen = mutableStateOf(initialFullScreen)
    val topBarVisible = mutableStateOf(initialTopBarVisible)
    /**
     * Stored at index 3 and cast back to String on restore, so it must stay a non-null String.
     */
    val inputText = mutableStateOf(initialInputText)
    val inputTextFocused = mutableStateOf(initialInputTextFocused)
    val pictureInPicture = mutableStateOf(initialPictureInPicture)
    val showSubtitles = mutableStateOf(initialShowSubtitles)
    val portrait = mutableStateOf(initialPortrait)
    val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)
    val forceShowCountdown = mutableStateOf(initialForceShowCountdown)
    val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)
    val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)
    val showHighlighted = mutableStateOf(initialShowHighlighted)
    val showPoll = mutableStateOf(initialShowPoll)
    val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)
    /**
     * Stored at index 15 as a String; the default empty string stands for the starting value.
     */
    val selectedAnswerId = mutableStateOf(initialSelectedAnswerId)
    /**
     * Last entry, index 16; a new field appended after it would take index 17 in both lambdas.
     */
    val submitLoading = mutableStateOf(initialSubmitLoading)

    companion object {
        // Save builds a 17-element list in declaration order, and restore reads it back by
        // position with a cast per slot, for example state[3] as String and state[7] as Boolean. A
        // list saved with a different layout fails on restore with a ClassCastException or
        // IndexOutOfBoundsException. Every element is a Boolean or String, which the saveable
        // state mechanism can store.
        val saver: Saver<VirtualSessionState, *> = Saver(
            save = {
                listOf(
                    it.tapToUnMuteClicked.value,
                    it.fullScreen.value,
                    it.topBarVisible.value,
                    it.inputText.value,
                    it.inputTextFocused.value,
                    it.pictureInPicture.value,
                    it.showSubtitles.value,
                    it.portrait.value,
                    it.showSubtitlesButton.value,
                    it.forceShowCountdown.value,
                    it.thirdPartyOpened.value,
                    it.showPollAnswerButton.value,
                    it.showHighlighted.value,
                    it.showPoll.value,
                    it.showSubtitlesSheet.value,
                    it.selectedAnswerId.value,
                    it.submitLoading.value,
                )
            },
            restore = {
                val state = (it as List<*>)
                VirtualSessionState(
                    initialTapToUnMuteClicked = state[0] as Boolean,
                    initialFullScreen = state[1] as Boolean,
                    initialTopBarVisible = state[2] as Boolean,
                    initialInputText = state[3] as String,
                    initialInputTextFocused = state[4] as Boolean,
                    initialPictureInPicture = state[5] as Boolean,
                    initialShowSubtitles = state[6] as Boolean,
                    initialPortrait = state[7] as Boolean,
                    initialShowSubtitlesButton = state[8] as Boolean,
                    initialForceShowCountdown = state[9] as Boolean,
                    initialThirdPartyOpened = state[10] as Boolean,
                    initialShowPollAnswerButton = state[11] as Boolean,
                    initialShowHighlighted = state[12] as Boolean,
                    initialShowPoll = state[13] as Boolean,
                    initialShowSubtitlesSheet = state[14] as Boolean,
                    initialSelectedAnswerId = state[15] as String,
                    initialSubmitLoading = state[16] as Boolean,
                )
            }
        )
    }
}
