/*
 * An edit text that paints its own underline and a floating hint above the text, and uses no
 * background drawable. init reserves extra top and bottom padding for both. It adds two text
 * watchers and an internal focus listener that start or reverse two 0-to-1 animators, whose update
 * listeners are given this view. onDraw reads hintProgress, focusProgress and hasError to choose
 * the colour, position and fade of what it paints. Padding set from outside is stored on its own
 * and has the reserved space added on top. Outside listeners are told about focus changes, pre-IME
 * keys and cleared errors.
 */
package o;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.pspdfkit.internal.qq;

public class FloatingHintEditText extends BaseEditText {
    /**
     * Blends the hint colour by focusProgress between two given colours in onDraw.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Space added to every padding the caller asks for, so the hint and underline never overlap
     * the caller's padding.
     */
    private int extraBottomPadding;
    private int extraTopPadding;
    private int errorColor;
    private int floatingHintColor;
    private String hint;
    private int hintTextSize;
    private ValueAnimator hintAnimator;
    private int lineWidth;
    private final Paint linePaint = new Paint(1);
    private final TextPaint hintPaint = new TextPaint(1);
    private View.OnFocusChangeListener focusListener;
    private View.OnFocusChangeListener externalFocusListener;
    private ValueAnimator focusAnimator;
    private ColorStateList hintColorStateList;
    private ColorStateList primaryColorStates;
    private int primaryColor;
    /**
     * Padding as the caller set it, without the reserved extra; onDraw places the hint from
     * paddingTop.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * 0 hides the hint and 1 shows it fully: onDraw multiplies the hint alpha by it and uses it to
     * lift the baseline.
     */
    float hintProgress;
    float focusProgress;
    /**
     * Whether the text was non-empty at the last check, so the hint animator only runs when the
     * field changes between empty and non-empty.
     */
    boolean hintShown;
    /**
     * When true, the underline and hint use errorColor until HintVisibilityWatcher clears it on
     * the next edit; writing it does not redraw by itself.
     */
    public boolean hasError;
    PdfEditTextListener pdfEditTextListener;

    public interface PdfEditTextListener {
        void onKeyPreIme(KeyEvent keyEvent);

        void onErrorCleared();
    }

    public FloatingHintEditText(Context context) {
        super(context);
        init(context, null, null);
    }

    public FloatingHintEditText(Context context, String hintText) {
        super(context);
        init(context, null, hintText);
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, null);
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet, String hintText) {
        super(context, attributeSet);
        init(context, attributeSet, hintText);
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, null);
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet, int defStyleAttr, String hintText) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, hintText);
    }

    private void init(Context context, AttributeSet attributeSet, String hintText) {
        // In edit mode nothing below runs, so the view keeps its given padding and gets no
        // watchers and no internal focus listener. initDefaults must run first because the
        // reserved padding is built from lineWidth and hintTextSize.
        if (!isInEditMode()) {
            initDefaults(hintText);
            readPaddingAttributes(context, attributeSet);
            // Reserve room for the floating hint above and the underline below the text.
            this.extraTopPadding = this.hintTextSize + this.lineWidth;
            // Twice the line width below the text; with hintTextSize 12 and lineWidth 2 the extras
            // are 14 on top and 4 on the bottom.
            this.extraBottomPadding = this.lineWidth << 1;
            // With attribute padding of 8 on top and bottom and the extras above, the view gets 22
            // on top and 12 on the bottom.
            super.setPadding(this.paddingLeft, this.paddingTop + this.extraTopPadding, this.paddingRight, this.paddingBottom + this.extraBottomPadding);
            // Runs before the watchers are added, so its setText call doesn't trigger them, and
            // existing text shows the hint at once with no animation.
            updateHintState();
            addTextChangedListener(new HintVisibilityWatcher(this));
            addTextChangedListener(new TextChangeWatcher(this));
            this.focusListener = new View.OnFocusChangeListener() {
                public final void onFocusChange(View view, boolean focused) {
                    FloatingHintEditText.this.handleFocusChange(view, focused);
                }
            };
            // Calls super directly, because the override would only store this listener as the
            // external one now that focusListener is set.
            super.setOnFocusChangeListener(this.focusListener);
        }
    }

    /**
     * start plays the focus animator from 0 to 1 and reverse plays it back toward 0; the external
     * listener is told only after the animation has begun.
     */
    private void handleFocusChange(View view, boolean focused) {
        if (focused) {
            getFocusAnimator().start();
        } else {
            getFocusAnimator().reverse();
        }
        View.OnFocusChangeListener onFocusChangeListener = this.externalFocusListener;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, focused);
        }
    }

    private void updateHintState() {
        // With existing text, the hint is marked fully shown, and setting the text back and
        // selecting its length puts the cursor at the end.
        if (!TextUtils.isEmpty(getText())) {
            setHintTextColor(this.hintColorStateList);
            setText(getText());
            setSelection(getText().length());
            this.hintProgress = 1.0f;
            this.hintShown = true;
        } else {
            setHintTextColor(this.hintColorStateList);
        }
        setTextColor(this.primaryColorStates);
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Once the internal listener is installed, outside listeners are called from it.
        View.OnFocusChangeListener current = this.focusListener;
        // Outside edit mode init has already set focusListener, so the listener is stored and
        // called from handleFocusChange; passing null removes it.
        if (current == null) {
            super.setOnFocusChangeListener(onFocusChangeListener);
        } else {
            this.externalFocusListener = onFocusChangeListener;
        }
    }

    private ValueAnimator getFocusAnimator() {
        // Created once and reused, so reverse continues from the value the running animation has
        // reached rather than starting over.
        if (this.focusAnimator == null) {
            this.focusAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.focusAnimator.setDuration(300L);
            this.focusAnimator.addUpdateListener(new FocusProgressListener(this));
        }
        return this.focusAnimator;
    }

    private void applyPrimaryColor(int color) {
        this.primaryColor = color;
        // Both state entries map to the same colour, so the list yields that colour whatever the
        // view's state.
        int[][] states = new int[][]{new int[]{16842910}, EMPTY_STATE_SET};
        int[] colors = {color, color};
        this.primaryColorStates = new ColorStateList(states, colors);
    }

    private void applyHintColor(int color) {
        int[][] states = new int[][]{new int[]{16842910}, EMPTY_STATE_SET};
        int[] colors = {color, color};
        this.hintColorStateList = new ColorStateList(states, colors);
    }

    /**
     * Package-private so TextChangeWatcher can start and reverse it; lazily built like the focus
     * animator.
     */
    final ValueAnimator getHintAnimator() {
        if (this.hintAnimator == null) {
            this.hintAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.hintAnimator.setDuration(300L);
            this.hintAnimator.addUpdateListener(new HintProgressListener(this));
        }
        return this.hintAnimator;
    }

    private void initDefaults(String hintText) {
        // Removes the background so the only line drawn is the underline from onDraw.
        BackgroundSetter.setBackground((View) this, (Drawable) null);
        this.lineWidth = getResources().getDimensionPixelSize(R.dimen.focus_line_width);
        this.errorColor = ColorResolver.getColor(getContext(), 2131099938);
        this.floatingHintColor = ColorResolver.getColor(getContext(), 2131099943);
        // A null hint becomes empty, and onDraw skips the hint entirely for an empty string.
        if (hintText == null) {
            hintText = "";
        }
        this.hint = hintText;
        this.hintTextSize = getResources().getDimensionPixelSize(R.dimen.line_advance);
        applyPrimaryColor(ColorResolver.getColor(getContext(), R.color.breeze));
        applyHintColor(ColorResolver.getColor(getContext(), R.color.screaming_silver));
        if (!isInEditMode()) {
            Typeface defaultFromStyle = Typeface.defaultFromStyle(0);
            this.hintPaint.setTypeface(defaultFromStyle);
            setTypeface(defaultFromStyle);
        }
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // The listener is only notified; it cannot consume the event, and the result from super is
        // returned unchanged.
        boolean onKeyPreIme = super.onKeyPreIme(keyCode, keyEvent);
        PdfEditTextListener listener = this.pdfEditTextListener;
        if (listener != null) {
            listener.onKeyPreIme(keyEvent);
        }
        return onKeyPreIme;
    }

    public void setErrorColor(int color) {
        this.errorColor = color;
        // Only stored and redrawn, since onDraw reads the colour on each draw.
        postInvalidate();
    }

    public void setFloatingHintColor(int color) {
        this.floatingHintColor = color;
        postInvalidate();
    }

    public void setHintColor(int color) {
        applyHintColor(color);
        // Unlike the other colour setters, also passes the new list on to the view's hint text
        // colour.
        setHintTextColor(this.hintColorStateList);
        postInvalidate();
    }

    /**
     * Final, so subclasses can't skip re-adding the reserved extras. getPadding values therefore
     * include the extras, while paddingTop and the other fields keep the caller's values.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.paddingLeft = left;
        this.paddingRight = right;
        super.setPadding(left, top + this.extraTopPadding, right, bottom + this.extraBottomPadding);
    }

    public void setPdfEditTextListener(PdfEditTextListener listener) {
        this.pdfEditTextListener = listener;
    }

    public void setPrimaryColor(int color) {
        applyPrimaryColor(color);
        postInvalidate();
    }

    protected void onDraw(Canvas canvas) {
        int lineHeight;
        // Underline below the text; thicker when focused or showing an error.
        int scrollY = getScrollY() + (getHeight() - getPaddingBottom()) + this.lineWidth;
        // An error wins over focus and enabled state; the error case and the focused-and-enabled
        // case pass 2 to qq.a, every other case 1.
        if (this.hasError) {
            this.linePaint.setColor(this.errorColor);
            lineHeight = qq.a(getContext(), 2);
        } else if (!isEnabled() || !hasFocus()) {
            this.linePaint.setColor(this.primaryColor);
            lineHeight = qq.a(getContext(), 1);
        } else {
            this.linePaint.setColor(this.primaryColor);
            lineHeight = qq.a(getContext(), 2);
        }
        int scrollX = getScrollX();
        // The rectangle runs from scrollX across the full width, so the line stays under the
        // visible area while the text scrolls.
        canvas.drawRect((float) scrollX, (float) scrollY, (float) (getScrollX() + getWidth()), (float) (scrollY + lineHeight), this.linePaint);
        // Floating hint above the text; it slides up and fades in as hintProgress grows.
        if (!TextUtils.isEmpty(this.hint)) {
            this.hintPaint.setTextSize((float) this.hintTextSize);
            if (this.hasError) {
                // The blend fraction is focusProgress, or 0 when disabled; both endpoints are
                // errorColor here and floatingHintColor in the other branch.
                this.hintPaint.setColor(((Integer) this.argbEvaluator.evaluate(this.focusProgress * ((float) (isEnabled() ? 1 : 0)), Integer.valueOf(this.errorColor), Integer.valueOf(this.errorColor))).intValue());
            } else {
                this.hintPaint.setColor(((Integer) this.argbEvaluator.evaluate(this.focusProgress * ((float) (isEnabled() ? 1 : 0)), Integer.valueOf(this.floatingHintColor), Integer.valueOf(this.floatingHintColor))).intValue());
            }
            int top = this.paddingTop;
            int textSize = this.hintTextSize;
            int line = this.lineWidth;
            // With paddingTop 0, hintTextSize 12 and lineWidth 2, the baseline is at 14 when
            // hintProgress is 0 and 12 when it is 1, so the hint rises by one line width.
            int baseline = (int) (top + textSize + line - line * this.hintProgress + getScrollY());
            float progress = (float) this.hintProgress;
            // The opacity is 0.26 plus 0.74 times focusProgress (the focus part only when
            // enabled), scaled by hintProgress times 255. A fully shown hint gets 66 unfocused and
            // 255 focused, and a hidden hint gets 0.
            this.hintPaint.setAlpha((int) (((0.26f + ((this.focusProgress * 0.74f) * ((float) (isEnabled() ? 1 : 0)))) * (progress * 255.0f))));
            canvas.drawText(this.hint, (float) getScrollX(), (float) baseline, this.hintPaint);
        }
        // Called last, so the text is painted over the underline and hint.
        super.onDraw(canvas);
    }

    private void readPaddingAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{16842965, 16842966, 16842967, 16842968, 16842969});
        // The first attribute's value, or 0, is the fallback for the four sides; if only it is set
        // to 8, all four paddings become 8.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.paddingLeft = obtainStyledAttributes.getDimensionPixelSize(1, dimensionPixelSize);
        this.paddingTop = obtainStyledAttributes.getDimensionPixelSize(2, dimensionPixelSize);
        this.paddingRight = obtainStyledAttributes.getDimensionPixelSize(3, dimensionPixelSize);
        this.paddingBottom = obtainStyledAttributes.getDimensionPixelSize(4, dimensionPixelSize);
        // The TypedArray must be recycled once read; the values are already copied into the
        // fields.
        obtainStyledAttributes.recycle();
    }
}
