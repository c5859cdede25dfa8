/*
 * Turns one MediaTextElementConfig into an ordered run of view calls: background, image, title,
 * side title, side title action, subtitle and margin. Each block checks its own text or url to
 * pick enable or disable, so the parts can be shown in any combination. Default sizes and colours
 * live in the public constants, the helpers positive and color apply them, and colour strings go
 * through the ThemeHelper taken from getInstance() at construction.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

/**
 * Maps a MediaTextElementConfig onto the view, the way the image and text presenters do: absent
 * or invalid values get defaults, and margin sides left null become 0 dp.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {

    /**
     * The image defaults to a 48 dp square. Titles default to 16 sp black, and side titles and
     * subtitles to 14 sp grey.
     */
    public static final int IMAGE_DEFAULT_SIZE_DP = 48;
    public static final int TITLE_DEFAULT_SIZE_SP = 16;
    public static final int SIDE_TITLE_DEFAULT_SIZE_SP = 14;
    public static final int SUBTITLE_DEFAULT_SIZE_SP = 14;
    public static final String TITLE_DEFAULT_COLOR = "#000000";
    public static final String SIDE_TITLE_DEFAULT_COLOR = "#808080";
    public static final String SUBTITLE_DEFAULT_COLOR = "#808080";
    /**
     * Color.parseColor reads eight hex digits as #AARRGGBB, so this default is fully transparent.
     */
    public static final String BACKGROUND_DEFAULT_COLOR = "#00000000";

    private final MediaTextElementContract.MediaTextView mediaTextView;
    private final ThemeHelper themeHelper;

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
        this.themeHelper = ThemeHelper.getInstance();
    }

    @Override
    public void setup(MediaTextElementConfig config) {
        // A null config throws before any view call, leaving the view as it was.
        if (config == null) {
            throw new RuntimeException("Media text element config is NULL!");
        }
        mediaTextView.setBackgroundColor(color(config.getBackgroundColor(), BACKGROUND_DEFAULT_COLOR));

        String imageUrl = config.getImageUrl();
        if (imageUrl == null || imageUrl.isEmpty()) {
            mediaTextView.disableImage();
        } else {
            mediaTextView.enableImage();
            mediaTextView.setImageSrc(imageUrl);
        }
        // Position and shape are applied even when the image is disabled. An unrecognised or
        // missing position becomes LEFT, while the shape is passed exactly as fromString returns
        // it.
        CardElementPosition imagePosition = CardElementPosition.fromString(config.getImagePosition());
        mediaTextView.setImagePosition(imagePosition == CardElementPosition.UNKNOWN ? CardElementPosition.LEFT : imagePosition);
        mediaTextView.setImageShape(CardElementShape.fromString(config.getImageShape()));
        mediaTextView.setImageWidth(positive(config.getImageWidth(), IMAGE_DEFAULT_SIZE_DP));
        mediaTextView.setImageHeight(positive(config.getImageHeight(), IMAGE_DEFAULT_SIZE_DP));
        mediaTextView.setImageCornerRadius(positive(config.getImageCornerRadius(), 0));

        String title = config.getTitle();
        if (title == null || title.isEmpty()) {
            mediaTextView.disableTitle();
        } else {
            mediaTextView.enableTitle();
        }
        // The title is kept even when hidden: a circle image without a photo draws its initials.
        mediaTextView.setTitle(title);
        // These title settings are applied whether or not the title is enabled, and a missing
        // limit goes to the view as 0.
        mediaTextView.setTitleColor(color(config.getTitleColor(), TITLE_DEFAULT_COLOR));
        mediaTextView.setTitleFontSize(positive(config.getTitleSize(), TITLE_DEFAULT_SIZE_SP));
        mediaTextView.setTitleFontStyle(TextElementStyleType.fromString(config.getTitleStyle()));
        mediaTextView.setTitleMaxNumOfLines(positive(config.getTitleMaxLines(), 0));

        String sideTitle = config.getSideTitle();
        if (sideTitle == null || sideTitle.isEmpty()) {
            mediaTextView.disableSideTitle();
        } else {
            mediaTextView.enableSideTitle();
            mediaTextView.setSideTitle(sideTitle);
            mediaTextView.setSideTitleColor(color(config.getSideTitleColor(), SIDE_TITLE_DEFAULT_COLOR));
            mediaTextView.setSideTitleFontSize(positive(config.getSideTitleSize(), SIDE_TITLE_DEFAULT_SIZE_SP));
            mediaTextView.setSideTitleFontStyle(TextElementStyleType.fromString(config.getSideTitleStyle()));
            CardElementPosition sideTitlePosition = CardElementPosition.fromString(config.getSideTitlePosition());
            // An unrecognised or missing side title position becomes RIGHT, the opposite default
            // from the image.
            mediaTextView.setSideTitlePosition(sideTitlePosition == CardElementPosition.UNKNOWN ? CardElementPosition.RIGHT : sideTitlePosition);
        }
        // Decided apart from the side title text, so an action can be enabled while the side title
        // itself is disabled.
        if (config.getSideTitleAction() == null) {
            mediaTextView.disableSideTitleAction();
        } else {
            mediaTextView.enableSideTitleAction();
            mediaTextView.setSideTitleAction(config.getSideTitleAction());
        }

        String subtitle = config.getSubtitle();
        if (subtitle == null || subtitle.isEmpty()) {
            mediaTextView.disableSubtitle();
        } else {
            mediaTextView.enableSubtitle();
            mediaTextView.setSubTitle(subtitle);
            mediaTextView.setSubTitleColor(color(config.getSubtitleColor(), SUBTITLE_DEFAULT_COLOR));
            mediaTextView.setSubTitleFontSize(positive(config.getSubtitleSize(), SUBTITLE_DEFAULT_SIZE_SP));
            mediaTextView.setSubTitleFontStyle(TextElementStyleType.fromString(config.getSubtitleStyle()));
            // Unlike the title's, the subtitle settings are sent only when the subtitle has text.
            mediaTextView.setSubTitleMaxNumOfLines(positive(config.getSubtitleMaxLines(), 0));
        }

        // Null sides become 0 on the margin object the getter returns before setMargin is called,
        // so the view never sees a null side.
        CardElementMargin margin = config.getCardElementMargin();
        if (margin == null) {
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) margin.setLeftMargin(0);
        if (margin.getTopMargin() == null) margin.setTopMargin(0);
        if (margin.getRightMargin() == null) margin.setRightMargin(0);
        if (margin.getBottomMargin() == null) margin.setBottomMargin(0);
        mediaTextView.setMargin(margin);
    }

    /**
     * Example: positive(null, 48) and positive(0, 48) both give 48, while positive(64, 48) gives
     * 64.
     */
    private static int positive(Integer value, int fallback) {
        return value != null && value > 0 ? value : fallback;
    }

    private int color(String value, String defaultColor) {
        // Parses the default on every call. A null or empty value returns that default without
        // asking ThemeHelper; any other value goes to getColor with the default as its fallback.
        // Example: color(null, TITLE_DEFAULT_COLOR) is opaque black.
        int fallback = Color.parseColor(defaultColor);
        return value == null || value.isEmpty() ? fallback : themeHelper.getColor(value, fallback);
    }
}
