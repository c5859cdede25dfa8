package o

import android.view.View
import android.widget.AdapterView

/** A tap on a suggested recipient adds it to the message's recipients. */
class SuggestionItemListener(private val presenter: NewMessageNavPresenter) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val recipient = presenter.suggestionAdapter.getItem(position) ?: return
        presenter.addRecipient(recipient)
    }
}
