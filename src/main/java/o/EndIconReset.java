/*
 * Clears the end icon of a TextInputLayout: initialize sets the icon's click listener, drawable
 * and content description each to null.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconReset extends EndIconHandler {
    public EndIconReset(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    final void initialize() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
