package app

/**
 * Spec that builds delayed vector specs for the given [delay].
 */
class DelayFactory<T>(
	private val delay: Int = 0
) : VectorizableSpec<T> {
	override fun toPrimary(converter: ValueConverter<*, *>): PrimarySpring =
		DelayedVectorSpec(delay)

	override fun <V : ValueVector> toSecondary(
		converter: ValueConverter<T, V>
	): SecondarySpring<V> = DelayedVectorSpec(delay)

	/**
	 * Equality and hash rely only on delay, so factories with equal delays match whatever T is.
	 */
	override fun equals(other: Any?): Boolean = other is DelayFactory<*> && other.delay == delay

	override fun hashCode(): Int =
		delay
}
