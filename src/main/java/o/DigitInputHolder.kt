package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.prirero.android.databinding.DigitLayoutBinding
import com.prirero.givdemo15.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Implementation of [DigitInputContract], holding a layout with 6 digit inputs. The
 * content of the digits is handled when a single view is clicked or when the text of the hidden
 * input changes. The content and presentation logic is handled by [DigitInputPresenter] and doesn't
 * handle Android own views.
 */
class DigitInputHolder(val context: Context, listener: DigitInputCallback) : DigitInputContract, LayoutContainer {
    override val containerView: View

    val binding: DigitLayoutBinding

    private val digitViews: List<EditText>

    private val presenter: DigitInputPresenter

    companion object {
        @JvmStatic
        fun showKeyboard(holder: DigitInputHolder) {
            // Focus has to move to the hidden input before the keyboard opens, so typed digits
            // reach its text watcher.
            holder.binding.hiddenDigitText.let { input ->
                input.requestFocus()
                InputMethodHelper.showKeyboard(input.context, input)
            }
        }
    }

    /**
     * Always 6, one for each digit view listed in init.
     */
    override val digitCount: Int
        get() = digitViews.size

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)

        binding = DigitLayoutBinding.bind(layout)

        // Clicking the layout should focus the hidden input
        layout.setOnClickListener(DigitClickListener(this@DigitInputHolder))

        // Forward the text typed into the hidden input to the presenter, which updates
        // the digit views
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            // The presenter is read only when the text changes, which happens after init has
            // assigned it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onDigitsChanged(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        digitViews = listOf(binding.digit0, binding.digit1, binding.digit2,
                            binding.digit3, binding.digit4, binding.digit5)
        containerView = layout

        presenter = DigitInputPresenterImpl(this, listener)
    }

    override fun setDigits(text: CharSequence) {
        // The text must not be longer than digitCount, because an index past the last digit view
        // throws. For example, "42" fills digit0 and digit1, and takeLast(4) then clears digit2 to
        // digit5.
        text.forEachIndexed { index, char ->
            digitViews[index].setText(char.toString())
        }
        // Clear up the remaining views.
        digitViews.takeLast(digitViews.size - text.length).forEach { editText ->
            editText.setText("")
        }
    }

}
