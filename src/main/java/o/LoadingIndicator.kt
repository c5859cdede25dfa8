package o

import androidx.lifecycle.MutableLiveData

/** A screen's "busy" state (true while an action runs), observed by the screen to show its spinner. */
class LoadingIndicator : MutableLiveData<Boolean>(false) {

    fun show() = postValue(true)

    fun hide() = postValue(false)
}
