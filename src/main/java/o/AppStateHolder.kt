package o

/** The app's one o.StateHolder: the saved view state the core fragment views share; clear() starts it afresh. */
object AppStateHolder : StateHolder {

    @Volatile
    private var state = ViewState()

    override fun getState(): ViewState = state

    override fun clear() {
        state = ViewState()
    }
}
