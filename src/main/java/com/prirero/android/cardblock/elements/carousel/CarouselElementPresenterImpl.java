/*
 * Turns a CarouselElementConfig into calls on the carousel view, replacing missing or out-of-range
 * values with this class's defaults. setup runs the title, weight and height, detail, children and
 * margin steps in a fixed order. Each step reads one part of the config and either enables that
 * part and sets it, or disables it or applies a default. A missing title or child list logs a
 * warning and disables that part. Colors are parsed through a ThemeHelper that can be replaced
 * with setThemeHelper.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    private CarouselElementContract.CarouselElementView carouselElementView;
    /**
     * Margin defaults are in dp: 8 above and below, none on the sides.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    /**
     * Default page width fraction, used when the configured weight is null or non-positive.
     */
    public static final double DEFAULT_CHILD_WEIGHT = 0.5;
    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";
    public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";
    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;
    public static final TextElementStyleType
            CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD,
            CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(CarouselElementConfig carouselElementConfig) {
        // A null config fails fast, before any call reaches the view.
        if (carouselElementConfig == null) {
            throw new RuntimeException("Carousel config is NULL!");
        }
        //title
        setupTitle(carouselElementConfig);
        setupTitleSize(carouselElementConfig);
        setupTitleColor(carouselElementConfig);
        setupTitleTextStyle(carouselElementConfig);
        //weight and height
        setupChildsWeight(carouselElementConfig);
        // getCardHeight runs the config's counter check, so this step can throw even when the
        // height itself is valid.
        setupChildsHeight(carouselElementConfig);
        //detail
        setupDetail(carouselElementConfig);
        //childs
        setupChilds(carouselElementConfig);
        //margins
        setupMargin(carouselElementConfig);
    }

    public void setupTitle(CarouselElementConfig carouselElementConfig) {
        String carouselTitle = carouselElementConfig.getTitle();
        // A null or empty title disables the title and logs a warning; the text is set only after
        // the title has been enabled.
        if (carouselTitle == null || carouselTitle.isEmpty()) {
            carouselElementView.disableTitle();
            showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
        } else {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(carouselTitle);
        }
    }

    public void setupTitleSize(CarouselElementConfig carouselElementConfig) {
        Integer carouselTitleSize = carouselElementConfig.getTitleSize();
        // Null, zero or negative sizes fall back to 18 sp; for example 0 gives 18 and 22 stays 22.
        if (carouselTitleSize == null || carouselTitleSize <= 0) {
            carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            carouselElementView.setTitleFontSize(carouselTitleSize);
        }
    }

    public void setupTitleColor(CarouselElementConfig carouselElementConfig) {
        String carouselTitleColor = carouselElementConfig.getTitleColor();
        if (carouselTitleColor == null || carouselTitleColor.isEmpty()) {
            carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
        } else {
            // Any non-empty string goes to themeHelper.parseColor, with the grey default passed as
            // its fallback value.
            carouselElementView.setTitleColor(themeHelper.parseColor(carouselTitleColor, Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupTitleTextStyle(CarouselElementConfig carouselElementConfig) {
        String carouselTitleTextStyle = carouselElementConfig.getTitleStyle();
        if (carouselTitleTextStyle == null || carouselTitleTextStyle.isEmpty()) {
            carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        } else {
            // The raw string is handed to TextElementStyleType.fromString; its result is passed on
            // without a check here.
            carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(carouselTitleTextStyle));
        }
    }

    public void setupChildsWeight(CarouselElementConfig carouselElementConfig) {
        Double carouselChildsWeight = carouselElementConfig.getCardWeight();
        // For example, 0 or -1 becomes 0.5, while 0.8 is kept.
        if (carouselChildsWeight == null || carouselChildsWeight <= 0) {
            carouselElementView.setChildWeight(DEFAULT_CHILD_WEIGHT);
        } else {
            carouselElementView.setChildWeight(carouselChildsWeight);
        }
    }

    public void setupChildsHeight(CarouselElementConfig carouselElementConfig) {
        Integer carouselChildsHeight = carouselElementConfig.getCardHeight();
        // There is no else branch: without a positive height the view's setter is not called, so
        // whatever height the view already holds is kept.
        if (carouselChildsHeight != null && carouselChildsHeight > 0) {
            carouselElementView.setChildHeight(carouselChildsHeight);
        }
    }

    public void setupDetail(CarouselElementConfig carouselElementConfig) {
        CarouselElementDetailImpl carouselElementDetail = carouselElementConfig.getDetail();
        // The detail sub-steps run only after enableDetail, and only when a detail object exists
        // and reports itself as set.
        if (carouselElementDetail == null || !carouselElementDetail.isSet()) {
            carouselElementView.disableDetail();
        } else {
            carouselElementView.enableDetail();
            //detail label
            setupDetailLabel(carouselElementDetail);
            //setup detail label color
            setupDetailLabelColor(carouselElementDetail);
            //setup detail label size
            setupDetailLabelSize(carouselElementDetail);
            //setup detail label style
            setupDetailLabelStyle(carouselElementDetail);
            //detail action
            setupDetailAction(carouselElementDetail);
        }
    }

    public void setupDetailLabel(CarouselElementContract.CarouselDetail carouselElementDetail) {
        // A null or empty label leaves the view's label untouched; there is no default label text.
        if (carouselElementDetail.getLabel() != null && !carouselElementDetail.getLabel().isEmpty()) {
            carouselElementView.setDetailLabel(carouselElementDetail.getLabel());
        }
    }

    public void setupDetailLabelColor(CarouselElementContract.CarouselDetail carouselElementDetail) {
        if (carouselElementDetail.getLabelColor() == null || carouselElementDetail.getLabelColor().isEmpty()) {
            carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
        } else {
            carouselElementView.setDetailLabelColor(themeHelper.parseColor(carouselElementDetail.getLabelColor(), Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT)));
        }
    }

    public void setupDetailLabelSize(CarouselElementContract.CarouselDetail carouselElementDetail) {
        // Sizes below 1 fall back to 14; for example 0 gives 14 and 16 stays 16.
        if (carouselElementDetail.getLabelSize() < 1) {
            carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
        } else {
            carouselElementView.setDetailLabelFontSize(carouselElementDetail.getLabelSize());
        }
    }

    public void setupDetailLabelStyle(CarouselElementContract.CarouselDetail carouselElementDetail) {
        // Only a null style falls back to NORMAL; every non-null value is used as given.
        if (carouselElementDetail.getLabelStyle() == null) {
            carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
        } else {
            carouselElementView.setDetailLabelFontStyle(carouselElementDetail.getLabelStyle());
        }
    }

    public void setupDetailAction(CarouselElementContract.CarouselDetail carouselElementDetail) {
        // Without an action the detail action is disabled; otherwise it is enabled before the
        // action is set.
        if (carouselElementDetail.getDetailAction() == null) {
            carouselElementView.disableDetailAction();
        } else {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(carouselElementDetail.getDetailAction());
        }
    }

    public void setupChilds(CarouselElementConfig carouselElementConfig) {
        // A null or empty child list disables the pager and logs a warning; otherwise the list is
        // handed to the view as it is.
        if (carouselElementConfig.getCardBlockInfos() == null || carouselElementConfig.getCardBlockInfos().isEmpty()) {
            carouselElementView.disablePagerContainer();
            showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
        } else {
            carouselElementView.enablePagerContainer();
            carouselElementView.setChilds(carouselElementConfig.getCardBlockInfos());
        }
    }

    public void setupMargin(CarouselElementConfig carouselElementConfig) {
        // An existing margin object is changed in place, and only its null sides are filled. For
        // example, left 4 with the rest null becomes left 4, top 8, right 0, bottom 8, while an
        // explicit 0 is kept.
        CardElementMargin cardElementMargin = carouselElementConfig.getCardElementMargin();
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // Without a margin object, a new one holding all four defaults is sent to the view; it
            // is not stored back into the config.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        carouselElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }

    /**
     * The replacement helper is used by every color parse that runs after this call.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
