package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The read-only view of a view model's mutable value, for its observers. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
