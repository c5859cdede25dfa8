/*
 * Pairs a passive View, which only receives display, enable and close commands, with a Presenter
 * that reacts to attach, detach and item selection. The outer contract also accepts a
 * PositionProvider.
 */
package o

interface MergedStream {
    interface View {
        interface Item
        fun showToastMessage(message: String)
        fun showProgressBar()
        fun hideProgressBar()
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun showInputText()
        fun hideInputText()
        fun enableButtons()
        fun disableButtons()
        fun closeView()
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()
        fun onItemSelected(name: String, item: View.Item)
    }

    fun setPositionProvider(provider: PositionProvider)
}
