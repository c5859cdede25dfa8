/*
 * Splits the image element into a passive view and a presenter whose setup pushes one config into
 * it. The view only receives resolved values: colours as packed ARGB ints, sizes as plain ints and
 * styles as TextElementStyleType, so it does no parsing.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * View and presenter of a image card element.
 */
public interface ImageElementContract {

    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        /**
         * ImageElementPresenterImpl calls the overlay text setters only after enableOverlayTitle
         * or enableOverlaySubtitle. It calls none of them when the matching text is null or empty.
         */
        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int fontSize);

        void setOverlayTitleFontStyle(TextElementStyleType fontStyle);

        void setOverlayTitleFontColor(int fontColor);

        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlaySubtitleFontSize(int fontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle);

        void setOverlaySubtitleFontColor(int fontColor);

        /**
         * Receives one ARGB int whose alpha already carries the overlay opacity, or
         * Color.TRANSPARENT when there is no overlay colour.
         */
        void setOverlayColorAndOpacity(int overlaycolor);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface ImageElementPresenter {
        void setup(ImageElementConfig config);
    }
}
