/*
 * Turns a text element's config into calls on its view and fills each gap with a default. setup()
 * rejects a null config, then runs one step per property. Empty or null text disables the element
 * and logs a warning. A missing or non-positive size falls back to 14 sp, colour to gray, style to
 * NORMAL, any missing margin side to 8 dp, and alignment to LEFT. A missing or non-positive line
 * limit sends nothing to the view at all.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {

    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;

    public static final int TEXT_DEFAULT_SIZE_SP = 14;
    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";

    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;

    private TextElementContract.TextElementView textElementView;
    private ThemeHelper themeHelper;

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
        this.themeHelper = ThemeHelper.getInstance();
    }

    @Override
    public void setup(TextElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Text element config is NULL!");
        }

        setupText(config);
        setupTextSize(config);
        setupTextColor(config);
        setupTextStyle(config);
        setupTextMargin(config);
        setupTextAlignment(config);
        setupMaxLines(config);
    }

    public void setupText(TextElementConfig config) {
        String text = config.getText();

        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();

            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextSize(TextElementConfig config) {
        Integer size = config.getSize();

        if (size != null && size > 0) {
            textElementView.setSize(size);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig config) {
        String color = config.getColor();

        if (color != null && !color.isEmpty()) {
            // The gray default goes to themeHelper.read together with the string, and what read
            // returns for that string is decided there; a null or empty string skips the call and
            // uses gray directly.
            int textColor = themeHelper.read(color, Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
            textElementView.setColor(textColor);
        } else {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        }
    }

    public void setupTextStyle(TextElementConfig config) {
        String textStyle = config.getStyle();

        if (textStyle != null && !textStyle.isEmpty()) {
            // Only null or empty style strings are forced to NORMAL here; how any other name maps
            // is left to fromString.
            TextElementStyleType styleType = TextElementStyleType.fromString(textStyle);
            textElementView.setStyle(styleType);
        } else {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextMargin(TextElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();

        // A margin object that comes from the config is completed in place, so the config itself
        // ends up holding the defaults. For example, left 16 with the other sides null becomes
        // 16/8/8/8 dp.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
            }
        } else {
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
        }

        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextAlignment(TextElementConfig config) {
        String textPosition = config.getAlignment();

        if (textPosition != null && !textPosition.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(textPosition));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }

    public void setupMaxLines(TextElementConfig config) {
        Integer maxNumOfLines = config.getMaxNumOfLines();

        // For zero, negative or null the view is not called, so it keeps its current limit;
        // TextElementViewImpl treats 0 as no limit.
        if (maxNumOfLines != null && maxNumOfLines > 0) {
            textElementView.setMaxNumOfLines(maxNumOfLines);
        }
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }

    /**
     * Replaces the helper fetched in the constructor; it must be set before setup() for
     * setupTextColor to use it.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
