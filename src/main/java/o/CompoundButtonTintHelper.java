/*
 * Keeps a tint list and tint mode for a CompoundButton's button drawable and applies them by
 * wrapping and mutating that drawable. loadFromAttributes runs first: it reads the styled
 * attributes, sets the button drawable and routes any tint attributes through CompoundButtonTint.
 * The setters record a value plus a flag and reapply at once. skipOrApply alternates between
 * applying and skipping, using a single shared flag.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

class CompoundButtonTintHelper {
    private final CompoundButton button;
    private ColorStateList tintList = null;
    private PorterDuff.Mode tintMode = null;
    private boolean hasTintList = false;
    private boolean hasTintMode = false;
    /**
     * Toggled by skipOrApply, so only every other call reaches applyButtonTint.
     */
    private boolean skipNextApply;

    CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        int resourceId;
        Context context = this.button.getContext();
        ThemeSupport.TintedAttributes attributes = new ThemeSupport.TintedAttributes(context, context.obtainStyledAttributes(attrs, ThemeSupport.Styleable.compoundButtonAttrs, defStyleAttr, 0));
        CompoundButton compoundButton = this.button;
        BackgroundSetter.saveStyleableAttributes(compoundButton, compoundButton.getContext(), ThemeSupport.Styleable.compoundButtonAttrs, attrs, attributes.typedArray, defStyleAttr, 0);
        boolean applyButtonTint = false;
        try {
            // The compat drawable is tried first; a missing resource is swallowed, which leaves
            // applyButtonTint false so the plain buttonDrawable attribute below is used instead.
            if (attributes.typedArray.hasValue(ThemeSupport.Styleable.buttonDrawableCompat) && (resourceId = attributes.typedArray.getResourceId(ThemeSupport.Styleable.buttonDrawableCompat, 0)) != 0) {
                try {
                    CompoundButton drawableButton = this.button;
                    drawableButton.setButtonDrawable(DrawableLoader.load(drawableButton.getContext(), resourceId));
                    applyButtonTint = true;
                } catch (Resources.NotFoundException ignored) {
                }
            }
            if (!applyButtonTint && attributes.typedArray.hasValue(ThemeSupport.Styleable.buttonDrawable) && (resourceId = attributes.typedArray.getResourceId(ThemeSupport.Styleable.buttonDrawable, 0)) != 0) {
                compoundButton = this.button;
                compoundButton.setButtonDrawable(DrawableLoader.load(compoundButton.getContext(), resourceId));
            }
            if (attributes.typedArray.hasValue(ThemeSupport.Styleable.buttonTint)) {
                CompoundButton tintButton = this.button;
                CompoundButtonTint.setButtonTintList(tintButton, attributes.getColorStateList(2));
            }
            if (attributes.typedArray.hasValue(ThemeSupport.Styleable.buttonTintMode)) {
                CompoundButton tintModeButton = this.button;
                CompoundButtonTint.setButtonTintMode(tintModeButton, TintModeParser.parse(attributes.typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if loading a drawable throws.
            attributes.typedArray.recycle();
        }
    }

    void setSupportButtonTintList(ColorStateList tint) {
        this.tintList = tint;
        // The flag is set even for a null tint, so an explicit null still clears any tint on the
        // next apply.
        this.hasTintList = true;
        applyButtonTint();
    }

    ColorStateList getSupportButtonTintList() {
        return this.tintList;
    }

    void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        this.hasTintMode = true;
        applyButtonTint();
    }

    /**
     * With the flag clear, a call applies the tint and sets the flag; the next call only clears
     * it, so calls alternate apply, skip, apply.
     */
    void skipOrApply() {
        if (this.skipNextApply) {
            this.skipNextApply = false;
            return;
        }
        this.skipNextApply = true;
        applyButtonTint();
    }

    void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonTint.getButtonDrawable(this.button);
        // Nothing happens with no drawable or when neither a tint list nor a mode was ever set.
        if (buttonDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // mutate gives the wrapped drawable its own state, so the tint does not reach other
            // users of the same drawable.
            buttonDrawable = DrawableTinting.wrap(buttonDrawable).mutate();
            if (this.hasTintList) {
                DrawableTinting.setTintList(buttonDrawable, this.tintList);
            }
            if (this.hasTintMode) {
                DrawableTinting.setTintMode(buttonDrawable, this.tintMode);
            }
            // Copying the button's current state makes the tint match checked or pressed at once,
            // not only after the next state change.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(this.button.getDrawableState());
            }
            this.button.setButtonDrawable(buttonDrawable);
        }
    }

    int compoundPaddingLeft(int superValue) {
        // From API 17 the value from super is returned unchanged; below that, the drawable's width
        // is added, e.g. 10 plus a 32-wide drawable gives 42.
        if (Build.VERSION.SDK_INT >= 17) {
            return superValue;
        }
        Drawable buttonDrawable = CompoundButtonTint.getButtonDrawable(this.button);
        return buttonDrawable != null ? superValue + buttonDrawable.getIntrinsicWidth() : superValue;
    }
}
