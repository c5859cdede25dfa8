package o

/** The activation list screen: one button per activation page of the login configuration. */
interface ActivationListContract {

    interface View : app.ItemSource.ActivationView {
        /** A button for the page at [position] of the login configuration, of the given page type. */
        fun addButton(label: String, type: String, position: Int)
    }

    interface Presenter {
        fun showActivations()

        /** The button of the page of type [label] at [position] was tapped. */
        fun addLabel(label: String, position: Int)
    }
}
