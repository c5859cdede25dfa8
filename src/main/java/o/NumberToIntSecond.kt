/*
 * Identity Int function that ContentScreen passes to SlideTransitions.slideOut.
 */
package o

internal object NumberToIntSecond : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
