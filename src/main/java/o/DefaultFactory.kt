package o

/**
 * Creates a new [DefaultValue] each time it is invoked.
 */
object DefaultFactory : () -> Any {
    /**
     * A new DefaultValue is built on every call, never a shared instance.
     */
    override fun invoke(): Any = DefaultValue()
}
