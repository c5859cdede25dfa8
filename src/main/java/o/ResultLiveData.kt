package o

import androidx.lifecycle.MutableLiveData

/** LiveData that its producer sets from the main thread. */
class ResultLiveData<T> : MutableLiveData<T>() {
    fun update(newValue: T) {
        value = newValue
    }
}
