/*
 * Label view whose three constructors mirror BaseLabelView's, and each passes it the same string
 * resource looked up from the given context.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LabelView extends BaseLabelView {
    public LabelView(Context context) {
        super(context, context.getResources().getString(2132017685));
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs, context.getResources().getString(2132017685));
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, context.getResources().getString(2132017685));
    }
}
