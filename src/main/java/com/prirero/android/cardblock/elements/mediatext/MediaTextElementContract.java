/*
 * Pairs a passive view with a presenter whose setup pushes one MediaTextElementConfig into it, and
 * defines the side-title action type that the config and the view share. The view gets only
 * resolved values: packed colour ints, int sizes, enum positions, shapes and styles, and the
 * action object itself.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * View and presenter of a media-text card element: an image beside a title and subtitle, and an
 * optional side title with its action.
 */
public interface MediaTextElementContract {

    interface MediaTextView {
        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);

        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        /**
         * MediaTextElementPresenterImpl never passes UNKNOWN here; it substitutes LEFT.
         */
        void setImagePosition(CardElementPosition imagePosition);

        void setImageShape(CardElementShape imageShape);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();

        void disableTitle();

        /**
         * Called on every setup, including with a null or empty title, and after enableTitle or
         * disableTitle.
         */
        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleStyleType);

        /**
         * Gets 0 when the config has no positive limit, and the same holds for the subtitle limit.
         */
        void setTitleMaxNumOfLines(int titleMaxNumOfLines);

        void setSideTitle(String sideTitle);

        void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitleColor(int sideTitleColor);

        void setSideTitleFontSize(int fontSize);

        /**
         * The presenter substitutes RIGHT for UNKNOWN before calling this.
         */
        void setSideTitlePosition(CardElementPosition sideTitlePosition);

        void enableSideTitleAction();

        void disableSideTitleAction();

        /**
         * Receives the config's SideTitleAction as is; the presenter calls it only after
         * enableSideTitleAction.
         */
        void setSideTitleAction(MediaTextSideTitleAction sideTitleAction);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subTitle);

        void setSubTitleColor(int subTitleColor);

        void setSubTitleFontSize(int fontSize);

        void setSubTitleFontStyle(TextElementStyleType type);

        void setSubTitleMaxNumOfLines(int numOfLines);
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig config);
    }

    /** The app script a tap on the side title runs: its path and its params as sent. */
    interface MediaTextSideTitleAction {
        String getActionPath();

        JsonNode getActionParams();
    }
}
