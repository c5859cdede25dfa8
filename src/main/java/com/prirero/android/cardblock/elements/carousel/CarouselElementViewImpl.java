/*
 * Builds a carousel card element as a RelativeLayout with an optional header row and, below it, an
 * optional horizontally paged ViewPager of child card blocks. The header row holds a title on the
 * left and a detail label on the right. setupView stores the parent view and hands the element
 * config to a presenter created in the constructor. The enable, disable and setter methods only
 * store values in fields. The first getView builds the whole tree from those fields in a fixed
 * order and caches it, so setupView and the setters must run before that first call.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import common.PagerContainerLayout;
import util.ViewUtils;

/**
 * mainContainer holds the cached view tree; every other instance field is an input read while that
 * tree is first built.
 */
public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig> implements CarouselElementContract.CarouselElementView {

    private CardElementMargin cardElementMargin;
    private int backgroundColor;
    private boolean isTitleEnabled;
    private boolean isPagerContainerEnabled;
    private int titleFontColor;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private RelativeLayout mainContainer;
    private RelativeLayout titleAndDetailContainer;
    /**
     * Starts empty, so when setChilds is never called the pager gets an adapter over zero
     * creators; setChilds swaps in the caller's list reference.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    private String title;
    private double childWeight;
    /**
     * Height in dp; a value above zero fixes the pager container height and turns off the pager's
     * height wrapping, while zero or less lets the pager wrap its content.
     */
    private int childHeight;
    private boolean isDetailEnabled;
    private String detailLabel;
    private int detailLabelFontColor;
    private int detailLabelFontSize;
    private boolean isDetailActionEnabled;
    private CarouselElementContract.CarouselDetailAction detailAction;
    private CarouselElementPagerAdapter carouselElementPagerAdapter;
    private CarouselElementContract.CarouselElementPresenter carouselPresenter;

    /**
     * Refilled by initBlockCreators and handed as the same list instance to the pager adapter.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();
    /**
     * All *_DP constants are density-independent values converted to pixels with ViewUtils.dpToPx
     * at the point of use.
     */
    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;
    private static final int PAGE_MARGIN_DP = 8;
    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private TextElementStyleType detailLabelFontStyle;

    private static final int PAGER_TOP_PADDING_DP = 0;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;
    private static final int PAGER_LEFT_PADDING_DP = 8;
    private static final int PAGER_RIGHT_PADDING_DP = 8;

    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;

    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;

    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;

    /**
     * The presenter receives this view, so its setup can drive the view's enable, disable and
     * setter methods.
     */
    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // A never-attached container has no parent and is returned as is.
        if (mainContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) mainContainer.getParent();
            parent.removeView(mainContainer);
        }
    }

    /**
     * Reads backgroundColor now, so setBackgroundColor must be called before the first getView;
     * parent must already be set by setupView.
     */
    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        mainContainer.setId(R.id.cb_carousel_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // LinearLayout params are used, so the container expects to be placed in a LinearLayout;
        // cardElementMargin must be non-null here or the getter calls throw NullPointerException.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        layoutParams.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The header row is created only when the title or the detail is enabled. The title and
        // detail steps add into it under the same flags, so it must be added first.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Pins the header to the top of the carousel with 8dp on the left, right and bottom,
            // which separates it from the pager below.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));

            titleAndDetailContainer.setLayoutParams(layoutParams);
            mainContainer.addView(titleAndDetailContainer);
        }

    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_carousel_title);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);
            titleTextView.setSingleLine();
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);

            // Switching on a null enum throws NullPointerException, so titleFontStyle must be set
            // whenever the title is enabled; the default branch makes BOLD, and any style not
            // listed, render bold.
            switch (titleFontStyle) {
                case NORMAL:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setMargins(
                    ViewUtils.dpToPx(TITLE_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_BOTTOM_MARGIN_DP));

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // The rule names the detail label's id before that label is added; RelativeLayout
            // resolves rules by sibling id at layout time, so the order of adding doesn't matter.
            // It stops a long title short of the label, and the title is then cut with an ellipsis
            // at its end.
            if (isDetailEnabled) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }

            titleTextView.setLayoutParams(layoutParams);

            titleTextView.setText(title);
            titleAndDetailContainer.addView(titleTextView);
        }

    }

    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailTextView = new TextView(context);
            detailTextView.setId(R.id.cb_carousel_detail_lable);
            detailTextView.setTextSize(detailLabelFontSize);

            detailTextView.setSingleLine();
            // Unlike the title, unlisted styles here fall back to normal weight; as with the
            // title, the style must be non-null when the detail is enabled.
            switch (detailLabelFontStyle) {
                case ITALIC:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                default:
                    detailTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setMargins(
                    ViewUtils.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));

            // Right-aligned and vertically centred, so the label and the title share one line at
            // opposite ends.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            detailTextView.setLayoutParams(layoutParams);
            detailTextView.setText(detailLabel);
            detailTextView.setTextColor(detailLabelFontColor);

            // The action object is captured when the listener is set, so a later setDetailAction
            // call doesn't change what a click sends.
            if (isDetailActionEnabled) {
                setActionClickListener(detailTextView, detailAction);
            }

            titleAndDetailContainer.addView(detailTextView);
        }
    }

    private void setActionClickListener(TextView detailTextView, CarouselElementContract.CarouselDetailAction detailAction) {
        // On click, builds one URI string: the fixed scheme prefix followed by JSON text with
        // "path" and "params". The path goes inside quotes as is, and the params go in raw, so
        // params must already be JSON text. For example, path a/b and params {"x":1} give
        // ...?{"path":"a/b","params":{"x":1}}. The string is then sent through ViewUtils.dispatch
        // in a single-item list.
        detailTextView.setOnClickListener(detailView -> {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add("prirero://runscript?" +
                    "{\"path\":\"" + detailAction.getActionPath() + "\"," +
                    "\"params\":" + detailAction.getActionParams() + "}");
            ViewUtils.dispatch(stringArrayList);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainerLayout pageContainer = new PagerContainerLayout(context);
            pageContainer.setId(R.id.cb_carousel_pager_container);

            RelativeLayout.LayoutParams layoutParams;
            // With a fixed child height, the container takes exactly that many dp; otherwise it
            // wraps what the pager measures.
            if (childHeight > 0) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(childHeight)
                );
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
            }

            // Places the pager below the header row. When the header was not created, no sibling
            // carries that id.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);

            layoutParams.setMargins(
                    ViewUtils.dpToPx(PAGER_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_BOTTOM_MARGIN_DP));

            pageContainer.setLayoutParams(layoutParams);
            // The container pads 8dp on each side and doesn't clip to its padding, so the pager,
            // inset by that padding, can draw neighbouring pages into the inset.
            pageContainer.setClipToPadding(false);

            pageContainer.setPadding(
                    ViewUtils.dpToPx(PAGER_LEFT_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_TOP_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_RIGHT_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_BOTTOM_PADDING_DP));

            WrapContentHeightViewPager pager = new WrapContentHeightViewPager(context);

            FrameLayout.LayoutParams frameLayoutParams;

            // The pager's height mode mirrors the container's: with a fixed height it fills the
            // container and stops wrapping, and otherwise it measures and wraps its pages.
            if (childHeight > 0) {
                pager.disableHeightWrapContent();
                frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
            } else {
                pager.enableHeightWrapContent();
                frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
            }

            pager.setId(R.id.cb_carousel_view_pager);
            // Gives 8dp above and below the pages inside the container, with no side margins,
            // since the side inset comes from the container padding.
            frameLayoutParams.setMargins(
                    ViewUtils.dpToPx(0),
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    ViewUtils.dpToPx(0),
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP)
            );
            pager.setLayoutParams(frameLayoutParams);
            pageContainer.setViewPager(pager);
            pageContainer.addView(pager);
            mainContainer.addView(pageContainer);
        }
    }

    public void setAdapterEventually() {
        // Returns null when the pager container was not built, so the flag check and null check
        // skip adapter setup.
        ViewPager pager = mainContainer.findViewById(R.id.cb_carousel_view_pager);

        if (isPagerContainerEnabled && pager != null) {
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            // Weight and height are handed to the adapter before it is attached to the pager.
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            pager.setAdapter(carouselElementPagerAdapter);

            //keep every card alive so pages are not destroyed and recreated
            pager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());

            // Adds an 8dp gap between adjacent pages; turning off child clipping lets pages draw
            // outside the pager's bounds into the container padding.
            pager.setPageMargin(ViewUtils.dpToPx(PAGE_MARGIN_DP));
            pager.setClipChildren(false);
        }
    }

    /**
     * Creates one block creator per CardBlockInfo, in list order. It calls getView only for a
     * Context. Within the first build, mainContainer is already set, so that call takes the detach
     * branch rather than building again.
     */
    public void initBlockCreators() {
        // Clearing first keeps repeated calls from piling duplicate creators into the list the
        // adapter holds.
        blockCreators.clear();
        LayoutInflater inflater = LayoutInflater.from(this.getView().getContext());

        for (CardBlockInfo blockInfo : cardBlockInfos) {

            // Each block gets its own freshly inflated wrapper with no root, so no parent layout
            // params are applied at inflation.
            ViewGroup contentContainer = (ViewGroup) inflater
                    .inflate(R.layout.cb_block_content_container_wrapper, null);

            // Each block view gets a newly generated id, so ids stay distinct across blocks and
            // across repeated builds.
            CardBlockCreator blockCreator = (CardBlockCreator) blockInfo.getNewBlockCreator()
                    .createNewBlockView(contentContainer, View.generateViewId())
                    .withUpdatedBlockInfo(blockInfo);

            blockCreators.add(blockCreator);
        }
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        CarouselElementConfig cardElementConfig = getCardElementConfig();
        this.carouselPresenter.setup(cardElementConfig);
    }

    /**
     * Each enable, disable and setter below only stores a field; nothing reaches the screen until
     * the first getView builds the tree from these values.
     */
    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        this.isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        this.isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double childWeight) {
        this.childWeight = childWeight;
    }

    @Override
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    @Override
    public void enableDetail() {
        this.isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        this.isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String label) {
        this.detailLabel = label;
    }

    @Override
    public void setDetailLabelColor(int color) {
        this.detailLabelFontColor = color;
    }

    @Override
    public void setDetailLabelFontSize(int fontSize) {
        this.detailLabelFontSize = fontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType fontStyle) {
        this.detailLabelFontStyle = fontStyle;
    }

    @Override
    public void enableDetailAction() {
        this.isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        this.isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction action) {
        this.detailAction = action;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int color) {
        this.titleFontColor = color;
    }

    @Override
    public void setTitleFontSize(int fontSize) {
        this.titleFontSize = fontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override
    public void setChilds(List<CardBlockInfo> childs) {
        this.cardBlockInfos = childs;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }
}
