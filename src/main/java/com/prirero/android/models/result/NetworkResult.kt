package com.prirero.android.models.result

/** The outcome of a backend call: its data, the failure (with the HTTP status when there was a response), or still loading. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    class Error(val exception: Throwable, code: Int? = null) : NetworkResult<Nothing>() {
        val httpCode: Int? = code
    }

    object Loading : NetworkResult<Nothing>()
}
