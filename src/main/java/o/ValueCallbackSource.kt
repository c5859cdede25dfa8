/*
 * Declares a callback that receives either an Int result or an error message.
 */
package o

interface ValueCallbackSource {
    interface ValueCallback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String)
    }
}
