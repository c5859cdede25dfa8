/*
 * Recolours the action button of an EditTextWithButton whenever its text changes, reading that
 * button and the owner's contrast helper through the companion accessors of the owning view.
 */
package o

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.givdemo15.R

public class ContrastInputWatcher internal constructor(private val owner: EditTextWithButton) : TextWatcher {
    /**
     * The two earlier callbacks are required by TextWatcher and do nothing here.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Null or empty text gives the disabled colour. Otherwise a non-default contrast appearance
     * uses its Foreground1 colour, and the default appearance uses the primary text colour.
     * SRC_ATOP tints only the icon's opaque pixels.
     */
    override fun afterTextChanged(editable: Editable?) {
        EditTextWithButton.buttonOf(this.owner).setColorFilter(if (editable == null || editable.length == 0) ContextCompat.getColor(this.owner.getContext(), R.color.disabledButton) else if (EditTextWithButton.contrastHelperOf(this.owner).appearance != ContrastModeHelper.Appearance.Default) EditTextWithButton.contrastHelperOf(this.owner).getColor(ContrastModeColor.Foreground1) else ContextCompat.getColor(this.owner.getContext(), R.color.text_color_primary), PorterDuff.Mode.SRC_ATOP)
    }
}
