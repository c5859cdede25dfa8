package o

interface ValueSource {
    /**
     * Callback reporting either a ready integer result or an error message.
     */
    interface ValueCallback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String)
    }
}
