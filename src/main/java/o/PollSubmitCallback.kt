/*
 * Wraps a submit action; invoking it simply runs that action.
 */
package o

internal class PollSubmitCallback(private val stateOne: () -> Unit) : () -> Unit {

    override fun invoke() {
        stateOne()
    }
}
