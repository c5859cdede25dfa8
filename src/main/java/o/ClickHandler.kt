/*
 * Invoking it passes the stored text to the callback unchanged.
 */
package o

class SessionMessagingService(
    private val callback: (String) -> Unit,
    private val text: String
) : Function0<Unit> {

    override fun invoke() {
        callback.invoke(text)
    }
}
