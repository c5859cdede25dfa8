package o

/** The range of list positions scrolled over; reset when the back stack changes. */
class ScrollRange {
    var first: Int = 0
    var last: Int = 0

    companion object {
        @JvmStatic
        fun reset(range: ScrollRange) {
            range.first = 0
            range.last = 0
        }
    }
}
