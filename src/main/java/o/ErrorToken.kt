package o

interface ErrorToken {
    fun isEnabled(): Boolean

    fun isActive(): Boolean

    /**
     * Sets additional parameters to current token
     *
     * @param params The new parameters for token
     */
    fun setParams(params: Map<String, Any>)

    fun getTimeout(): Long

    fun count(): Int

    /**
     * Empty companion gives extension functions a place to hang on ErrorToken.
     */
    companion object
}
