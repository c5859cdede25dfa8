/*
 * Sets each update's enabled flag to true only when the drawer position fails DrawerStateCheck
 * against its target.
 */
package o

internal class ToggleUpdateLambda(private val drawerState: ModalDrawerState) : Function1<TextUpdate, Unit> {
    override fun invoke(update: TextUpdate) {
        val state = drawerState.position()
        val enabled = !DrawerStateCheck.check(state, DrawerStateCheck.target())
        update.enabled = enabled
    }
}
