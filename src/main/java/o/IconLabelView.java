/*
 * A RelativeLayout that inflates an icon and a label, then sets them up from styled attributes:
 * the activated state, a tint, an icon resource and text. The tint falls back to a color resource
 * when no attribute gives one. It colours the label text and every icon set here or through
 * setIcon. setEnabled passes the state down to both child views.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirero.givdemo15.R;

public class IconLabelView extends RelativeLayout {
    private LabelView label;
    ImageView icon;
    private ColorStateList tint;

    public IconLabelView(Context context) {
        super(context, null, 2130969718);
        // No AttributeSet is given, so only values from the theme fill the styled attributes.
        this.init(context.getTheme().obtainStyledAttributes(AttrIds.Styleable.STYLEABLE));
    }

    public IconLabelView(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969718);
        this.init(context.getTheme().obtainStyledAttributes(attrs, AttrIds.Styleable.STYLEABLE, 2130969718, 0));
    }

    public IconLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context.getTheme().obtainStyledAttributes(attrs, AttrIds.Styleable.STYLEABLE, defStyleAttr, 0));
    }

    private void init(TypedArray attributes) {
        LayoutInflater.from(this.getContext()).inflate(2131624346, this, true);
        this.icon = (ImageView)this.findViewById(R.id.pspdf__icon);
        this.label = (LabelView)this.findViewById(R.id.pspdf__label);
        this.setFocusable(true);
        int attrIndex = AttrIds.Styleable.ATTR_SELECTED;
        // The boolean at styleable index 0 sets the activated state, and it defaults to false.
        this.setActivated(attributes.getBoolean(0, false));
        attrIndex = AttrIds.Styleable.ATTR_TINT;
        ColorStateList colorStateList = attributes.getColorStateList(2);
        if(colorStateList != null) {
            this.tint = colorStateList;
        } else {
            // The fallback tint comes from a color resource when the attribute at index 2 is
            // missing.
            this.tint = PermissionChecker.getColorStateList(this.getContext(), 2131100025);
        }

        attrIndex = AttrIds.Styleable.ATTR_ICON;
        // -1 marks that no icon resource was given, and then no icon is set.
        int iconResId = attributes.getResourceId(1, -1);
        if(iconResId != -1) {
            Drawable drawable = DrawableLoader.getDrawable(this.getContext(), iconResId);
            if(drawable != null) {
                // mutate gives the drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                drawable.mutate();
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(drawable, this.tint);
                this.icon.setImageDrawable(drawable);
            }
        }

        this.label.setTextColor(this.tint);
        CharSequence text = attributes.getText(AttrIds.Styleable.ATTR_TEXT);
        if(text != null) {
            this.label.setText(text);
        }

        // The TypedArray is recycled only after its last read; reading it afterwards is not
        // allowed.
        attributes.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children are updated before the layout itself, so the icon and label also show the
        // disabled look.
        this.icon.setEnabled(enabled);
        this.label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(Drawable icon) {
        // icon must not be null; it is tinted the same way as the icon loaded from attributes.
        icon.mutate();
        Drawable wrapped = DrawableCompat.wrap(icon);
        DrawableCompat.setTintList(wrapped, this.tint);
        this.icon.setImageDrawable(wrapped);
    }
}
