package o

import androidx.lifecycle.MutableLiveData

/**
 * A screen's "busy" state: show() when an action that leaves the screen starts (the video call's participant sheet
 * closes on it and hands the call to picture-in-picture). It holds no value until the first show(), so a new
 * observer is not called before anything happened.
 */
class LoadingIndicator : MutableLiveData<Boolean>() {

    fun show() = postValue(true)

    fun hide() = postValue(false)

    /** Shown again for the next action (o/ParticipantDocumentCoroutine before it opens a participant's document). */
    fun refresh() = show()
}
