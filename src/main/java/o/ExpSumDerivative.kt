/*
 * Evaluates the derivative of weight1·e^(rate1·x) + weight2·e^(rate2·x), scaling each term by its
 * rate.
 */
package o

class ExpSumDerivative(
    private val weight1: Double,
    private val rate1: Double,
    private val weight2: Double,
    private val rate2: Double
) : (Any) -> Double {
    override fun invoke(input: Any): Double {
        val x = (input as Number).toDouble()
        // At x = 0 this gives weight1·rate1 + weight2·rate2.
        return weight1 * rate1 * Math.exp(rate1 * x) + weight2 * rate2 * Math.exp(rate2 * x)
    }
}
