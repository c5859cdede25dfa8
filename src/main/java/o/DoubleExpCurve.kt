/*
 * Evaluates firstWeight·e^(firstRate·x) + secondWeight·e^(secondRate·x) + offset at a numeric
 * input x.
 */
package o

class DoubleExpCurve(
    private val firstWeight: Double,
    private val firstRate: Double,
    private val secondWeight: Double,
    private val secondRate: Double,
    private val offset: Double
) : (Any) -> Double {
    override fun invoke(input: Any): Double {
        val x = (input as Number).toDouble()
        // At x = 0 both exponentials are 1, giving firstWeight + secondWeight + offset.
        return firstWeight * Math.exp(firstRate * x) + secondWeight * Math.exp(secondRate * x) +
                offset
    }
}
