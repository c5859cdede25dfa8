/*
 * Card element that shows one styled block of text. setupView() stores the parent and lets the
 * presenter push text, size, colour, style, margin, alignment and line limit into fields through
 * the setters. On its first call only, getView() builds a vertical LinearLayout with those margins
 * and, when text is enabled, a TextView configured from the fields. Later calls return the same
 * container after detaching it, so fields changed afterwards are not applied. setupView() must run
 * before the first getView(), because building reads parent and the margin object.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.givdemo15.R;

import util.ViewUtils;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    private TextElementPresenterImpl textPresenter;
    private ThemeHelper themeHelper;

    private LinearLayout mainContainer;

    private CardElementMargin cardElementMargin;
    private String text;
    private CardElementPosition textPosition;
    private int textSizeSp;
    private int textColor;
    /**
     * Nothing in the presenter sets this, so it stays 0 (transparent) unless setBackgroundColor is
     * called before the container is built.
     */
    private int backgroundColor;
    private TextElementStyleType textElementStyleType;
    /**
     * 0 means no limit; addTextEventually applies maxLines and end ellipsis only when the value is
     * positive.
     */
    private int maxNumOfLines;
    private boolean isTextEnabled;

    public TextElementViewImpl() {
        this.themeHelper = ThemeHelper.getInstance();
        this.textPresenter = new TextElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // A View can have only one parent, so a reused container is removed from its old one
        // before the caller adds it again; otherwise addView would throw IllegalStateException.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are stored in dp and converted to pixels here. The presenter always hands over a
        // margin object with all four sides set, for example 8 dp on each side by default.
        layoutParams.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTextEventually() {
        Context context = parent.getContext();

        if (isTextEnabled) {
            TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);
            if (maxNumOfLines > 0) {
                textView.setMaxLines(maxNumOfLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The presenter's NORMAL default, and any style not listed, falls through to the plain
            // typeface.
            switch (textElementStyleType) {
                case BOLD:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // LEFT and RIGHT map to START and END, so the two sides swap in right-to-left layouts.
            switch (textPosition) {
                case LEFT:
                    textView.setGravity(Gravity.START);
                    break;
                case CENTER:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.END);
                    break;
                default:
                    textView.setGravity(Gravity.START);
            }

            mainContainer.addView(textView);
        }
    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition textPosition) {
        this.textPosition = textPosition;
    }

    @Override
    public void setSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    @Override
    public void setColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setStyle(TextElementStyleType textElementStyleType) {
        this.textElementStyleType = textElementStyleType;
    }

    @Override
    public void setMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
