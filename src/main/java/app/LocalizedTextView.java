/*
 * A text view that, when inflated from XML, reads the resource id behind its android:text
 * attribute and replaces the text with the value that ye.a returns for that id.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class LocalizedTextView extends BaseTextView {
    /**
     * Without attributes there is no text resource to look up, so the text is left alone.
     */
    public LocalizedTextView(Context context) {
        super(context);
    }

    public LocalizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLocalizedTextFromAttributes(context, attrs, 0);
    }

    public LocalizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLocalizedTextFromAttributes(context, attrs, defStyleAttr);
    }

    private void setLocalizedTextFromAttributes(Context ctx, AttributeSet attrs, int defStyle) {
        // The lookup is skipped in the layout editor preview.
        if(attrs != null && !isInEditMode()) {
            Resources.Theme theme = ctx.getTheme();
            TypedArray xmlAttrs = theme.obtainStyledAttributes(attrs, new int[] {
                    android.R.attr.text
            }, defStyle, 0);

            // Literal or missing text yields the default -1, so only resource references are
            // replaced.
            int textId = xmlAttrs.getResourceId(0, -1);
            if(textId >= 0){
                setText(ye.a(ctx, textId, this));
            }

            // TypedArray instances are pooled and must be recycled after use.
            xmlAttrs.recycle();
        }
    }
}
