/*
 * Reads the styling of an annotation note hinter from the current theme into public fields. Each
 * field has a fallback: a dimension or color resource, a fixed number, or a bundled drawable. All
 * reads must happen before the TypedArray is recycled at the end of the constructor. Only the two
 * icon fields are non-final, so they can be replaced after construction.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.prirero.givdemo15.R;

public final class AnnotationNoteHinterStyle {
    public final int color;
    public final boolean enabled;
    public final int iconSize;
    public final int padding;
    public int commentIcon;
    public final int cornerRadius;
    public final int maxLength;
    public int repliesIcon;

    public AnnotationNoteHinterStyle(Context context) {
        Resources resources = context.getResources();
        // No AttributeSet is passed, so every value comes from the theme's default style attribute
        // or from the fallback style named here.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, StyleableAttrs.AnnotationNoteHinter.ATTRIBUTES, 2130969488, R.style.PSPDFKit_AnnotationNoteHinter);
        int enabledIndex = StyleableAttrs.AnnotationNoteHinter.ENABLED;
        // When the attribute is absent, the feature stays off.
        this.enabled = obtainStyledAttributes.getBoolean(7, false);
        int iconSizeIndex = StyleableAttrs.AnnotationNoteHinter.ICON_SIZE;
        this.iconSize = obtainStyledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(2131165698));
        int paddingIndex = StyleableAttrs.AnnotationNoteHinter.PADDING;
        this.padding = obtainStyledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(2131165696));
        int colorIndex = StyleableAttrs.AnnotationNoteHinter.COLOR;
        this.color = obtainStyledAttributes.getColor(1, ContextColors.getColor(context, 2131099915));
        int maxLengthIndex = StyleableAttrs.AnnotationNoteHinter.MAX_LENGTH;
        // A theme that does not set the limit gets 128.
        this.maxLength = obtainStyledAttributes.getInteger(0, 128);
        int cornerRadiusIndex = StyleableAttrs.AnnotationNoteHinter.CORNER_RADIUS;
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(2131165697));
        int repliesIconIndex = StyleableAttrs.AnnotationNoteHinter.REPLIES_ICON;
        // These hold drawable resource ids, not loaded drawables.
        this.repliesIcon = obtainStyledAttributes.getResourceId(3, R.drawable.pspdf__ic_replies);
        int commentIconIndex = StyleableAttrs.AnnotationNoteHinter.COMMENT_ICON;
        this.commentIcon = obtainStyledAttributes.getResourceId(4, R.drawable.pspdf__ic_instant_comment);
        // Recycling returns the array to the system pool, and reading from it afterwards fails, so
        // any new attribute read must go above this line.
        obtainStyledAttributes.recycle();
    }
}
