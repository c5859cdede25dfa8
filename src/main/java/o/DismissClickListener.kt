package o

import android.view.View

/** The poll dialog's close button. */
class DismissClickListener(private val dialog: PollResultsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        PollResultsDialog.onCloseClicked(dialog)
    }
}
