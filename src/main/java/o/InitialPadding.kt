/*
 * Four private edge paddings, compared by value as a data class.
 */
package o

data class InitialPadding(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
)
