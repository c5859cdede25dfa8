/*
 * Turns one ImageElementConfig into a fixed sequence of view calls: the image source, the four
 * size values, the overlay title, the overlay subtitle, the overlay tint and finally the margin.
 * Each block decides on its own whether its part is enabled, so a config with only a url shows a
 * bare image. The private helpers positive and color supply the fallbacks, and colour strings go
 * through the ThemeHelper taken from getInstance() at construction.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

/**
 * Maps an ImageElementConfig onto the view, the way TextElementPresenterImpl does for text:
 * absent or invalid values get defaults, and margin sides left null become 0 dp.
 */
public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    /**
     * Overlay texts default to 18 sp titles and 14 sp subtitles in white, and the white is parsed
     * afresh on each color call.
     */
    public static final int OVERLAY_TITLE_DEFAULT_SIZE_SP = 18;
    public static final int OVERLAY_SUBTITLE_DEFAULT_SIZE_SP = 14;
    public static final String OVERLAY_TEXT_DEFAULT_COLOR = "#ffffff";

    private final ImageElementContract.ImageElementView imageElementView;
    private final ThemeHelper themeHelper;

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
        this.themeHelper = ThemeHelper.getInstance();
    }

    @Override
    public void setup(ImageElementConfig config) {
        // A null config fails fast with an unchecked exception before any view call, so the view
        // is left untouched.
        if (config == null) {
            throw new RuntimeException("Image element config is NULL!");
        }
        String url = config.getUrl();
        if (url == null || url.isEmpty()) {
            imageElementView.disableImage();
        } else {
            imageElementView.enableImage();
            imageElementView.setImageSrc(url);
        }
        // A null, zero or negative size becomes 0; what 0 means is left to the view.
        imageElementView.setImageWidth(positive(config.getWidth(), 0));
        imageElementView.setImageHeight(positive(config.getHeight(), 0));
        imageElementView.setImageMaxWidth(positive(config.getMaxWidth(), 0));
        imageElementView.setImageCornerRadius(positive(config.getCornerRadius(), 0));

        String title = config.getTitle();
        if (title == null || title.isEmpty()) {
            imageElementView.disableOverlayTitle();
        } else {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(title);
            imageElementView.setOverlayTitleFontSize(positive(config.getTitleSize(), OVERLAY_TITLE_DEFAULT_SIZE_SP));
            imageElementView.setOverlayTitleFontColor(color(config.getTitleColor()));
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(config.getTitleStyle()));
            // Unlike the sizes, a missing or non-positive line count makes no call at all, so the
            // view keeps whatever limit it already had.
            if (config.getTitleMaxLines() != null && config.getTitleMaxLines() > 0) {
                imageElementView.setOverlayTitleMaxNumOfLines(config.getTitleMaxLines());
            }
        }

        String subtitle = config.getSubtitle();
        if (subtitle == null || subtitle.isEmpty()) {
            imageElementView.disableOverlaySubtitle();
        } else {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(subtitle);
            imageElementView.setOverlaySubtitleFontSize(positive(config.getSubtitleSize(), OVERLAY_SUBTITLE_DEFAULT_SIZE_SP));
            imageElementView.setOverlaySubtitleFontColor(color(config.getSubtitleColor()));
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(config.getSubtitleStyle()));
        }

        // The overlay colour takes its alpha from the opacity (0..1); no colour means no overlay.
        String overlayColor = config.getOverlayColor();
        if (overlayColor != null && !overlayColor.isEmpty()) {
            int rgb = themeHelper.getColor(overlayColor, Color.TRANSPARENT);
            // Example: opacity 0.5 gives round(127.5) = 128 as alpha, 1.7 clamps to 255 and -1
            // clamps to 0. The RGB channels come from the parsed colour.
            double opacity = config.getOverlayOpacity() == null ? 1.0 : Math.max(0.0, Math.min(1.0, config.getOverlayOpacity()));
            imageElementView.setOverlayColorAndOpacity(Color.argb((int) Math.round(opacity * 255), Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
        } else {
            imageElementView.setOverlayColorAndOpacity(Color.TRANSPARENT);
        }

        // Null margin sides are set to 0 on the object the getter returns before it is handed to
        // the view, so setMargin never sees a null side.
        CardElementMargin margin = config.getCardElementMargin();
        if (margin == null) {
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) margin.setLeftMargin(0);
        if (margin.getTopMargin() == null) margin.setTopMargin(0);
        if (margin.getRightMargin() == null) margin.setRightMargin(0);
        if (margin.getBottomMargin() == null) margin.setBottomMargin(0);
        imageElementView.setMargin(margin);
    }

    /**
     * Example: positive(null, 18) and positive(-3, 18) both give 18, while positive(24, 18) gives
     * 24.
     */
    private static int positive(Integer value, int fallback) {
        return value != null && value > 0 ? value : fallback;
    }

    private int color(String value) {
        // A null or empty value skips ThemeHelper and gives white; any other string goes to
        // getColor with white as its fallback.
        int fallback = Color.parseColor(OVERLAY_TEXT_DEFAULT_COLOR);
        return value == null || value.isEmpty() ? fallback : themeHelper.getColor(value, fallback);
    }
}
