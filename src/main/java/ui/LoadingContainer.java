/*
 * Adds nothing to FrameLayout; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame shown while a document loads. */
public class LoadingContainer extends FrameLayout {
    public LoadingContainer(Context context) {
        super(context);
    }

    public LoadingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
