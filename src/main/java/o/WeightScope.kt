package o

/**
 * Scope in which child elements can be given a weight or a vertical alignment.
 */
internal interface WeightScope {
    /**
     * Sizes the element in proportion to its [weight] relative to other weighted
     * sibling elements.
     *
     * @param weight The proportional size to give to this element, as related to the total of
     * all weighted elements.
     * @param fill When `true`, the element will occupy the whole size allocated to it
     */
    fun MutatorCompat.weight(weight: Float, fill: Boolean = true): MutatorCompat

    /**
     * Aligns the element vertically.
     */
    fun MutatorCompat.align(alignment: Alignment.Vertical): MutatorCompat

    /**
     * JvmField exposes value as a plain Java field with no getter, and it may hold null.
     */
    class StringHolder(@JvmField val value: String?)
}
