/*
 * Adds nothing to AppCompatImageView; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other one.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image attached to a feed comment. */
public class CommentImageView extends AppCompatImageView {
    public CommentImageView(Context context) {
        super(context);
    }

    public CommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
