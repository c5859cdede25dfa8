package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/**
 * View and presenter of a carousel card element: a title, a pager of card blocks and an optional
 * detail label with its action.
 */
public interface CarouselElementContract {

    interface CarouselElementView {
        void disableTitle();

        void enableTitle();

        void enablePagerContainer();

        void disablePagerContainer();

        void setChildWeight(double childWeight);

        void setChildHeight(int childHeight);

        void enableDetail();

        void disableDetail();

        void setDetailLabel(String label);

        void setDetailLabelColor(int color);

        void setDetailLabelFontSize(int fontSize);

        void setDetailLabelFontStyle(TextElementStyleType fontStyle);

        void enableDetailAction();

        void disableDetailAction();

        void setDetailAction(CarouselDetailAction action);

        void setTitle(String title);

        void setTitleColor(int color);

        void setTitleFontSize(int fontSize);

        void setTitleFontStyle(TextElementStyleType fontStyle);

        void setChilds(List<CardBlockInfo> childs);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface CarouselElementPresenter {
        void setup(CarouselElementConfig carouselElementConfig);
    }

    /** The detail label shown beside the title, and the action a tap on it runs. */
    interface CarouselDetail {
        String getLabel();

        String getLabelColor();

        int getLabelSize();

        TextElementStyleType getLabelStyle();

        CarouselDetailAction getDetailAction();
    }

    /** The app script a tap on the detail label runs: its path and its params as sent. */
    interface CarouselDetailAction {
        String getActionPath();

        JsonNode getActionParams();
    }
}
