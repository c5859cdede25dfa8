/*
 * Builds a rounded chip-style label. The constructor fixes wrap-content layout params with only an
 * 8 dp right margin, centred white 14 sp text and its own copy of the chip shape as background.
 * The setters then recolour that background's fill and stroke, or the text.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.givdemo15.R;

import o.ChipTextView;
import util.ViewUtils;

public class TagView extends ChipTextView {

    public static final int TAG_LEFT_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_TOP_MARGIN_DP = 0;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    private static final int SHAPE_STROKE_DP = 2;

    private static final int TEXT_SIZE_SP = 14;

    private ThemeHelper themeHelper;

    public TagView(Context context) {
        super(context);
        themeHelper = ThemeHelper.getInstance();

        init();
    }

    private void init() {
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lpBtn.setMargins(
                ViewUtils.dpToPx(TAG_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(TAG_TOP_MARGIN_DP),
                ViewUtils.dpToPx(TAG_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(TAG_BOTTOM_MARGIN_DP)
        );

        setLayoutParams(lpBtn);
        setGravity(Gravity.CENTER);
        // mutate() gives this view its own drawable state, so changing the colour or stroke of one
        // tag does not also change every other view that loaded the same shape resource.
        setBackground(getContext().getDrawable(R.drawable.shape_chip).mutate());
        setTextColor(Color.WHITE);
        setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(int color) {
        // The cast holds only if the shape resource inflates to a GradientDrawable; giving the
        // view a background of another drawable type makes this throw ClassCastException.
        GradientDrawable gd = (GradientDrawable) getBackground();
        gd.setColor(color);
    }

    public void setTagStrokeColor(int color) {
        GradientDrawable gd = (GradientDrawable) getBackground();
        // Stroke width is fixed at 2 dp converted to pixels; only the colour comes from the
        // caller.
        int strokeWidth = ViewUtils.dpToPx(SHAPE_STROKE_DP);
        gd.setStroke(strokeWidth, color);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}
