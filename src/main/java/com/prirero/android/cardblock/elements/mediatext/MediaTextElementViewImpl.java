/*
 * Builds and caches the Android view for a card element made of an optional image, an optional
 * side title and an optional column holding a title and a subtitle, all children of one
 * RelativeLayout. setupView stores the parent and hands the element's config to a presenter
 * constructed with this view. The contract setters only record values in fields, and getView reads
 * them once, on its first call, to build the tree. Because every builder takes its Context from
 * parent and reads those fields, setupView and the setters must run before the first getView.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import util.DrawableConverter;
import o.ImageLoader;
import util.UiUtils;

import org.json.JSONException;
import util.ViewUtils;

/**
 * Serves as the contract's view side: configuration comes in through the setters, and the layout
 * goes out through getView.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig> implements MediaTextElementContract.MediaTextView {

    /**
     * Main container view
     */
    private RelativeLayout mainContainer;

    /**
     * Card element background color
     */
    private int backgroundColor;

    /**
     * Card element margin
     */
    private CardElementMargin cardElementMargin;

    /**
     * Flag to indicate if image is enabled
     */
    private boolean isImageEnabled;

    /**
     * Src path for cover image
     */
    private String imageSrc;

    /**
     * Card element shape for image view
     */
    private CardElementShape imageShape = CardElementShape.SQUARE;

    /**
     * Card element image position
     */
    private CardElementPosition imagePosition = CardElementPosition.LEFT;

    /**
     * Position margins for the image
     */
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    /**
     * The 8 dp right margin is the only spacing between the image and the text column, because the
     * text margins are all zero. It is applied for every image position.
     */
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;

    /**
     * Image width
     */
    private int imageWidth;

    /**
     * Image height
     */
    private int imageHeight;

    /**
     * Image corner radius
     */
    private int imageCornerRadius;

    /**
     * Flag to indicate if title is enabled
     */
    private boolean isTitleEnabled;

    /**
     * Title string
     */
    private String title;

    /**
     * Title color
     */
    private int titleColor;

    /**
     * Font size for the title
     */
    private int titleFontSize;

    /**
     * Value for unlimited max num of lines for title text
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Max number of lines for the title text
     */
    private int titleMaxNumOfLines;

    /**
     * Title element style type
     */
    private TextElementStyleType titleStyleType;

    /**
     * Side title string
     */
    private String sideTitle;

    /**
     * Side title position
     */
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;

    /**
     * Side title color
     */
    private int sideTitleColor;

    /**
     * Font size for the side title
     */
    private int sideTitleFontSize;

    /**
     * Flag to indicate if side title is enabled or not
     */
    private boolean isSideTitleEnabled;

    /**
     * Flag to indicate if side title action is enabled or not
     */
    private boolean isSideTitleActionEnabled;

    /**
     * Side title action
     */
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    /**
     * Side title element style type
     */
    private TextElementStyleType sideTitleStyleType;

    /**
     * Flag to indicate if subtitle is enabled
     */
    private boolean isSubtitleEnabled;

    /**
     * Subtitle string
     */
    private String subTitle;

    /**
     * Value for unlimited max num of lines for subtitle text
     */
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Subtitle color
     */
    private int subTitleColor;

    /**
     * Font size for the subtitle
     */
    private int subTitleFontSize;

    /**
     * Max number of lines for the subtitle text
     */
    private int subTitleMaxNumOfLines;

    /**
     * StyleType for the subtitle text
     */
    private TextElementStyleType subTitleStyleType;

    /**
     * Presenter specific for mediatext element
     */
    private MediaTextElementPresenterImpl mediaTextPresenter = new MediaTextElementPresenterImpl(this);

    /**
     * Position margins for the text and subtitle
     */
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    /**
     * All zero, so the column sits directly against the image or side title it is anchored to.
     */
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;

    /**
     * Position margins for the side title
     */
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    /**
     * All zero, so the side title touches the container edge it is aligned to.
     */
    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;

    /**
     * Builds nothing. Until the setters run, fields keep their initializers: imageShape SQUARE,
     * imagePosition LEFT and sideTitlePosition RIGHT, with every other field at its Java default.
     */
    public MediaTextElementViewImpl() throws JSONException {
    }

    /**
     * Get the card element type
     *
     * @return Card element type
     */
    @Override
    public CardElementType getElementType() {
        // Reports the type the card framework uses to tell this element apart from the other card
        // elements.
        return CardElementType.MEDIATEXT;
    }

    /**
     * Setup MediaText element view
     *
     * @param parent Parent view
     */
    @Override
    public void setupView(View parent) {
        // parent is stored before the presenter runs, and every init and add method called from
        // getView calls parent.getContext() on it.
        this.setParent(parent);
        MediaTextElementConfig config = getCardElementConfig();
        mediaTextPresenter.setup(config);
    }

    /**
     * Get root element view
     *
     * @return Root element view
     */
    @Override
    public View getView() {
        // Builds only on the first call and returns the same container afterwards. Field changes
        // made after that first build are not reflected in the returned view.
        if (mainContainer != null) {
            // A View can have only one parent, and adding an attached view to another ViewGroup
            // throws IllegalStateException, so the cached container is detached before being
            // handed out again.
            removeViewFromParentEventually();
        } else {
            // The container must exist before the next steps, which set its params and add
            // children to it.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addSideTitleEventually();
            // The text column's rules refer to the image and side title ids, so it only anchors
            // correctly when those views are siblings in this container.
            addTitleAndSubtitleEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // A null parent means the container is not attached yet, and nothing needs removing.
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_media_text_main_layout);
        // If setBackgroundColor was never called, the field is 0, which as an Android color int is
        // fully transparent.
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        parent.getContext();
        // LinearLayout params fill the width and wrap the height, and their margins are honored
        // when the container's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // cardElementMargin must have been set through setMargin, or this throws
        // NullPointerException. Each side is converted from dp to pixels by ViewUtils.dpToPx.
        lp.setMargins(ViewUtils.dpToPx(cardElementMargin.getLeftMargin()), ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()), ViewUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(lp);
    }

    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    private ImageView initImage() {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        // This id is the anchor the text column uses in its RIGHT_OF and LEFT_OF rules.
        imageView.setId(R.id.cb_media_text_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        // Circle images either show a placeholder drawn from the title text or load the source
        // unrounded. Only non-circle images use the corner radius.
        if (imageShape == CardElementShape.CIRCLE) {
            // A source containing this path segment is treated as "no photo", and a generated icon
            // replaces the network load. imageSrc must be non-null here, or contains throws.
            if (imageSrc.contains("icon.nophoto/file.png")) {
                imageView.setBackground(DrawableConverter.INSTANCE.toDrawable(UiUtils.createPlaceholderIcon(title)));
            } else {
                ImageLoader.load(imageSrc, imageView);
            }
        } else {
            // A positive radius selects the rounded loader. Zero or a negative value falls back to
            // the plain load.
            if (imageCornerRadius > 0) {
                ImageLoader.loadRounded(imageSrc, imageView, null, true, imageCornerRadius);
            } else {
                ImageLoader.load(imageSrc, imageView);
            }
        }
        // Width and height are given in dp. For example, setImageWidth(48) produces a view
        // dpToPx(48) pixels wide.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(imageWidth), ViewUtils.dpToPx(imageHeight));

        // LEFT and UNKNOWN pin the image to the left edge and RIGHT pins it to the right. CENTER
        // adds no horizontal rule, leaving RelativeLayout's default placement at the start edge. A
        // null position throws NullPointerException in the switch.
        switch (imagePosition) {
            case LEFT:
            case UNKNOWN:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case CENTER:
                break;
            default:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }
        // The image is always pinned to the top, whatever its horizontal position.
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLayoutParams.setMargins(ViewUtils.dpToPx(LEFT_IMAGE_LEFT_MARGIN_DP), ViewUtils.dpToPx(LEFT_IMAGE_TOP_MARGIN_DP),
                ViewUtils.dpToPx(LEFT_IMAGE_RIGHT_MARGIN_DP), ViewUtils.dpToPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        imageView.setLayoutParams(imageLayoutParams);

        return imageView;
    }

    private void addSideTitleEventually() {
        if (isSideTitleEnabled) {
            TextView sidetitleTextView = initSideTitle();
            mainContainer.addView(sidetitleTextView);
        }
    }

    private TextView initSideTitle() {
        Context context = parent.getContext();
        TextView sidetitleTextView = new TextView(context);
        // The text column's LEFT_OF rule looks up this id.
        sidetitleTextView.setId(R.id.cb_media_text_sidetitle);
        sidetitleTextView.setText(sideTitle);
        sidetitleTextView.setTextColor(sideTitleColor);
        // TextView.setTextSize(float) interprets the value in sp, so 14 means 14 sp.
        sidetitleTextView.setTextSize(sideTitleFontSize);
        RelativeLayout.LayoutParams sideTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same mapping as for the image: CENTER adds no rule, and LEFT or UNKNOWN pin the view
        // left.
        switch (sideTitlePosition) {
            case LEFT:
            case UNKNOWN:
                sideTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case CENTER:
                break;
            case RIGHT:
                sideTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                sideTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }

        // A null style throws NullPointerException. Any constant besides the three listed falls
        // back to normal weight.
        switch (sideTitleStyleType) {
            case BOLD:
                sidetitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                sidetitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                sidetitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                sidetitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }

        sideTitleParams.setMargins(ViewUtils.dpToPx(SIDETEXT_LEFT_MARGIN_DP), ViewUtils.dpToPx(SIDETEXT_TOP_MARGIN_DP),
                ViewUtils.dpToPx(SIDETEXT_RIGHT_MARGIN_DP), ViewUtils.dpToPx(SIDETEXT_BOTTOM_MARGIN_DP));
        sidetitleTextView.setLayoutParams(sideTitleParams);
        // The listener is attached only at build time. Enabling the action after the first getView
        // has no effect on the cached view.
        if (isSideTitleActionEnabled) setActionClickListener(sidetitleTextView, sideTitleAction);
        return sidetitleTextView;
    }

    /**
     * The parameter shadows the field, so the click handler uses the action value passed in at
     * build time.
     */
    private void setActionClickListener(View actionView, MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {
        // Each click builds a fresh one-element action list and dispatches it.
        actionView.setOnClickListener(view -> {
            List<String> actions = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("prirero://");
            stringBuilder.append("runscript?");
            // The path is placed inside quotes without escaping, and params is inserted as raw
            // text, so it must already be valid JSON. For example, path a/b with params {"x":1}
            // gives runscript?{"path":"a/b","params":{"x":1}}.
            stringBuilder.append(String.format("{\"path\":\"%s\",\"params\":%s}", sideTitleAction.getActionPath(), sideTitleAction.getActionParams()));
            actions.add(stringBuilder.toString());
            UiUtils.dispatchActions(actions);
        });
    }

    /**
     * No column is created when both title and subtitle are disabled, so the container then holds
     * only the image and/or side title.
     */
    private void addTitleAndSubtitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled || isSubtitleEnabled) {
            LinearLayout secondaryLayout = new LinearLayout(context);
            secondaryLayout.setId(R.id.cb_media_text_secondary_layout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isImageEnabled) {
                // Places the text column beside the image, left of a right-aligned image and right
                // of any other, which relies on the image having been added with this id. Both
                // branches center the column vertically against the container.
                if (imagePosition == CardElementPosition.RIGHT) {
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_image);
                } else {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
                }
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                // Without an image, the column starts at the container's start edge and is
                // vertically centered.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            if (isSideTitleEnabled) {
                // RelativeLayout keeps one anchor per rule verb, so with a right-aligned image
                // this replaces the LEFT_OF image rule set above.
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
            }
            // Vertical orientation stacks the title above the subtitle, in the order they are
            // added below.
            secondaryLayout.setOrientation(LinearLayout.VERTICAL);
            layoutParams.setMargins(ViewUtils.dpToPx(TEXT_LEFT_MARGIN_DP), ViewUtils.dpToPx(TEXT_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TEXT_RIGHT_MARGIN_DP), ViewUtils.dpToPx(TEXT_BOTTOM_MARGIN_DP));
            secondaryLayout.setLayoutParams(layoutParams);
            if (isTitleEnabled) {
                TextView titleTextView = initTitle();
                secondaryLayout.addView(titleTextView);
            }
            if (isSubtitleEnabled) {
                TextView subtitleTextView = initSubtitle();
                secondaryLayout.addView(subtitleTextView);
            }
            mainContainer.addView(secondaryLayout);
        }
    }

    private TextView initTitle() {
        Context context = parent.getContext();
        TextView titleTextView = new TextView(context);
        // Gives the title a fixed id within the column.
        titleTextView.setId(R.id.cb_media_text_title);
        titleTextView.setText(title);
        titleTextView.setTextSize(titleFontSize);
        titleTextView.setTextColor(titleColor);
        // 0 means no line limit. Any other value, such as 2, caps the title at two lines and ends
        // the cut text with an ellipsis.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            titleTextView.setMaxLines(titleMaxNumOfLines);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // A null style throws NullPointerException. Constants other than the four listed render
        // bold here, while the subtitle and side title fall back to normal.
        switch (titleStyleType) {
            case BOLD:
                titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            default:
                titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }

        // The params are LinearLayout params because the title's parent is the vertical column,
        // not the RelativeLayout. The WRAP_CONTENT constants are the same values in both classes.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(titleLayoutParams);
        return titleTextView;
    }

    private TextView initSubtitle() {
        Context context = parent.getContext();
        TextView subTitleTextView = new TextView(context);
        subTitleTextView.setId(R.id.cb_media_text_subtitle);
        subTitleTextView.setText(subTitle);
        subTitleTextView.setTextColor(subTitleColor);
        subTitleTextView.setTextSize(subTitleFontSize);
        // Uses the same 0-means-unlimited rule as the title, with an end ellipsis whenever a limit
        // is set.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            subTitleTextView.setMaxLines(subTitleMaxNumOfLines);
            subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // A null style throws NullPointerException, and unlisted constants render at normal
        // weight.
        switch (subTitleStyleType) {
            case BOLD:
                subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                subTitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }
        // The subtitle wraps its content inside the column, below the title when both are enabled.
        LinearLayout.LayoutParams subTitleLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subTitleTextView.setLayoutParams(subTitleLayoutParams);
        return subTitleTextView;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Read only in initContainer, so a color set after the first getView is not applied.
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        // Required before the first getView, since setContainerMarginEventually dereferences it.
        this.cardElementMargin = margin;
    }

    @Override
    public void enableImage() {
        // The image flag also decides whether the text column anchors to the image id or to the
        // parent's start edge.
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        // Must be non-null for circle images, because initImage calls contains on it.
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImagePosition(CardElementPosition imagePosition) {
        // The position places the image and also decides which side of it the text column goes on:
        // a RIGHT image puts the column to its left.
        this.imagePosition = imagePosition;
    }

    @Override
    public void setImageShape(CardElementShape imageShape) {
        this.imageShape = imageShape;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        // Only used for non-circle images, and only when greater than zero.
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        // The title text also feeds the placeholder icon for circle images whose source is the
        // no-photo path.
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleStyleType) {
        // Must be non-null before the first build with the title enabled, since initTitle switches
        // on it.
        this.titleStyleType = titleStyleType;
    }

    @Override
    public void setTitleMaxNumOfLines(int titleMaxNumOfLines) {
        // 0 keeps the title unlimited. Other values cap its lines with an end ellipsis.
        this.titleMaxNumOfLines = titleMaxNumOfLines;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType) {
        // Must be non-null before a build with the side title enabled, since initSideTitle
        // switches on it.
        this.sideTitleStyleType = sideTitleStyleType;
    }

    @Override
    public void enableSideTitle() {
        // The side title flag also adds a LEFT_OF rule that keeps the text column clear of the
        // side title.
        isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void setSideTitleFontSize(int fontSize) {
        this.sideTitleFontSize = fontSize;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition sideTitlePosition) {
        this.sideTitlePosition = sideTitlePosition;
    }

    @Override
    public void enableSideTitleAction() {
        // Only matters if set before the first getView, when initSideTitle decides whether to
        // attach the click listener.
        isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        isSideTitleActionEnabled = false;
    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {
        // Must be non-null when the action is enabled. Its path and params are read on each click
        // to build the dispatched runscript action.
        this.sideTitleAction = sideTitleAction;
    }

    @Override
    public void enableSubtitle() {
        isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subTitle) {
        // Set as plain text on the subtitle view when it is built.
        this.subTitle = subTitle;
    }

    @Override
    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    @Override
    public void setSubTitleFontSize(int fontSize) {
        this.subTitleFontSize = fontSize;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType type) {
        // Must be non-null before a build with the subtitle enabled, since initSubtitle switches
        // on it.
        this.subTitleStyleType = type;
    }

    @Override
    public void setSubTitleMaxNumOfLines(int numOfLines) {
        // 0 keeps the subtitle unlimited. For example, 1 shows a single line ending in an ellipsis
        // when the text is longer.
        this.subTitleMaxNumOfLines = numOfLines;
    }


}
