package o

import android.view.View

/** When the recipient field gains focus, the suggestions found so far are shown again. */
class SuggestionFocusListener(private val presenter: NewMessageNavPresenter) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && !presenter.suggestionAdapter.isEmpty) {
            presenter.holder.autocomplete.editText.showDropDown()
        }
    }
}
