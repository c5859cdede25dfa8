package o

import android.view.View
import com.prirero.android.models.Recipient

/**
 * The remove icon of a recipient chip: the chip goes away, its recipient leaves the selection and
 * can be suggested again.
 */
class ChipRemoveListener(
    private val presenter: NewMessageNavPresenter,
    private val recipientView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val recipient = recipientView.tag as? Recipient ?: return
        presenter.selectedRecipients.remove(recipient)
        presenter.holder.autocomplete.container.removeView(recipientView)
        presenter.suggestionAdapter.add(recipient)
    }
}
