/*
 * Returns the same Effect it was constructed with from every effect call.
 */
package o

internal class FixedEffectSource(effect: Effect) : EffectSource() {
    private val effect: Effect

    override fun effect(): Effect {
        return this.effect
    }

    init {
        this.effect = effect
    }
}
