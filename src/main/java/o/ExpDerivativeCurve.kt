/*
 * Evaluates the derivative of (offset + coefficient·x)·e^(rate·x) at a numeric input x.
 */
package o

class ExpDerivativeCurve(private val coefficient: Double, private val rate: Double, private val offset: Double) :
    (Any) -> Double {
    override fun invoke(input: Any): Double {
        val x = (input as Number).toDouble()
        // At x = 0 this gives coefficient + rate·offset.
        return (coefficient * (1 + x * rate) + rate * offset) * Math.exp(x * rate)
    }
}
