package o

import android.hardware.camera2.TotalCaptureResult

class CaptureListener(
    var handler: CaptureController.ResultHandler? = null,
) : CaptureController.Callbacks.ResultListener {
    override fun onResult(result: TotalCaptureResult): Boolean {
        // The handler must be set before the first result arrives, or this throws
        // NullPointerException.
        return handler!!.handle(result)
    }

    /**
     * Yields indices 0 to count()-1. count() is read again on every hasNext call.
     */
    class StreamIterator(private val state: IndexedValues) : Iterator<Any?> {
        private var i = 0

        override fun hasNext() = i < state.count()

        override fun next(): Any? {
            return state.valueAt(i++)
        }
    }
companion object{
/**
     * Safely casts a long to an int.
     *
     * @param l a long
     * @return an int
     * @throws RuntimeException if l is < Integer.MIN_VALUE or > Integer.MAX_VALUE
     */
    fun toInt(l: Long): Int {
        // Out-of-range values throw instead of wrapping. Casting 2147483648 would give
        // -2147483648.
        if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE) {
            throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group ($l)")
        }
        return l.toInt()
    }
}
}
