/*
 * A Holder whose payload() always returns the Payload it was built with.
 */
package o

internal class SimpleHolder(private val left: Payload) : Holder() {

    override fun payload(): Payload {
        return left
    }

}
