/*
 * An AppCompatImageView for full-screen image previews with no added behaviour; its constructors
 * serve creation in code and XML inflation.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Full-screen image preview. */
public class ImagePreviewView extends AppCompatImageView {
    public ImagePreviewView(Context context) {
        super(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
