/*
 * Evaluates (intercept + slope·x)·e^(rate·x) + offset at a numeric input x.
 */
package o

class ExpLinearCurve(private val intercept: Double, private val slope: Double, private val rate: Double, private val offset: Double) :
    (Any) -> Double {
    override fun invoke(input: Any): Double {
        val x = (input as Number).toDouble()
        // At x = 0 this gives intercept + offset.
        return (intercept + slope * x) * Math.exp(rate * x) + offset
    }
}
