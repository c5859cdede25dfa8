/*
 * Builds an Android view for an image card element: a FrameLayout holding an optional image with a
 * colored text strip laid over its bottom edge. setupView stores the parent view and passes the
 * element's config to a presenter created with this view, and the contract setters below only
 * record values in fields. On its first call getView reads those fields once to build the view
 * tree. Later calls return the same container after detaching it from any earlier parent, so
 * setters called after the first build do not change what is shown.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.givdemo15.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import util.ViewUtils;
import o.ImageLoader;
import o.ImageUtils;

/**
 * Until the setters fill them, display settings keep Java defaults of zero, false, null or the
 * empty strings below. getView must not run before setupView, because every builder reads its
 * Context from the inherited parent.
 */
public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * A title max-lines value equal to this constant leaves the title with no line limit and no
     * ellipsis; any other value caps it.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    private boolean isImageEnabled;
    private boolean isOverlayTitleEnabled;
    private boolean isOverlaySubtitleEnabled;
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    private int imageMaxWidth;
    private int imageCornerRadius;
    /**
     * Both start as empty strings so the isEmpty checks in addOverlayTextEventually work before
     * any setter runs; setting either to null would make that check throw.
     */
    private String overlayTitle = "";
    private String overlaySubtitle = "";
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private int titleFontColor;
    private int subtitleFontSize;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontColor;
    private int overlayColorAndOpacity;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    /**
     * Read only when building the title TextView.
     */
    private int maxNumOfLines;

    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    /**
     * Fixed spacing around the title and subtitle inside the overlay strip, in dp, converted with
     * ViewUtils.dpToPx when the layout params are built.
     */
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;


    /**
     * Each view creates its own presenter and passes itself in; setupView later hands that
     * presenter the config.
     */
    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // A non-null container means the tree was already built, so it is reused. It is detached
        // first because a View can have only one parent, and adding it to a second one would
        // throw.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the container must exist before margins are set on it, and the image
            // is added before the text strip so the FrameLayout draws the text on top of the
            // image.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        ViewGroup mShadeLayoutParent = (ViewGroup) mainContainer.getParent();
        if (mShadeLayoutParent != null) {
            mShadeLayoutParent.removeView(mainContainer);
        }
    }

    /**
     * The background color is whatever was stored at build time; zero, the default, is fully
     * transparent.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * The container spans full width at content height. cardElementMargin must be set before
     * getView, as each of its four dp values is read and converted to pixels here.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(params);
    }

    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    /**
     * Sizing depends on imageMaxWidth. When it is positive, say 300, the view is 300 dp wide and
     * FIT_CENTER scales the whole image inside it. When it is zero or less, the width is
     * imageWidth and CENTER_CROP fills the view by cropping. The height is imageHeight in both
     * cases.
     */
    private ImageView initImage() {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        FrameLayout.LayoutParams layoutParams;
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layoutParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(imageMaxWidth), ViewUtils.dpToPx(imageHeight));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(imageWidth), ViewUtils.dpToPx(imageHeight));
        }
        // Centers the image both ways within the container.
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        // The listener runs once loading completes; when imageCornerRadius is zero or less it
        // makes no change to the view.
        ImageLoader.displayImage(imageSrc, imageView, new ImageLoader.LoadingListener() {

            @Override
            public void onLoadingComplete(Drawable loadedImage) {
                // Replace the loaded image with a rounded copy when a corner radius is set
                if (imageCornerRadius > 0) {
                    final Bitmap originalImage = ImageUtils.drawableToBitmap(loadedImage);
                    RoundedBitmapDrawable roundedImg =
                            RoundedBitmapDrawableFactory.create(context.getResources(), originalImage);
                    // The radius is passed as given, and RoundedBitmapDrawable reads it in pixels,
                    // so 12 gives 12 px corners.
                    roundedImg.setCornerRadius(imageCornerRadius);
                    imageView.setImageDrawable(roundedImg);
                }
            }
        });
        return imageView;
    }

    private void addOverlayTextEventually() {
        // The strip is built when either string is non-empty, but each TextView inside is added
        // only if its enable flag is also set; the two conditions are checked separately.
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayout = initTextLayout();
            mainContainer.addView(textLayout);
        }
    }

    private LinearLayout initTextLayout() {
        Context context = parent.getContext();
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(R.id.cb_image_text_layout);
        FrameLayout.LayoutParams parentLpm = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the strip to the lower edge over the image. Its background is the
        // packed ARGB overlay color, whose alpha sets how much image shows through.
        parentLpm.gravity = Gravity.BOTTOM;
        textLayout.setLayoutParams(parentLpm);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {
            TextView titleText = new TextView(context);
            titleText.setId(R.id.cb_image_title_text);
            titleText.setText(overlayTitle);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            titleText.setTextColor(titleFontColor);
            // TextView.setTextSize with a plain number reads the size in sp.
            titleText.setTextSize(titleFontSize);
            // With maxNumOfLines 3 the title wraps to at most three lines and the last ends in an
            // ellipsis; with 0 it wraps freely.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleText.setMaxLines(maxNumOfLines);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
            }
            // titleFontStyle must be set whenever the title is enabled, because a switch on a null
            // enum throws. Any value other than the three listed falls to NORMAL.
            switch (titleFontStyle) {
                case BOLD:
                    titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            // The title is content width, so it sits at the start of the vertical strip, offset by
            // the 16 dp side margin.
            LinearLayout.LayoutParams childLpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            childLpm.setMargins(
                    ViewUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));

            titleText.setLayoutParams(childLpm);
            textLayout.addView(titleText);
        }
        
        // Mirrors the title block, with its own text, font settings and margins.
        if(isOverlaySubtitleEnabled) {
            TextView subtitleText = new TextView(context);
            subtitleText.setId(R.id.cb_image_subtitle_text);
            subtitleText.setText(overlaySubtitle);
            subtitleText.setGravity(Gravity.CENTER_VERTICAL);
            subtitleText.setTextColor(subtitleFontColor);
            subtitleText.setTextSize(subtitleFontSize);
            subtitleText.setEllipsize(TextUtils.TruncateAt.END);
            // The same null rule applies: subtitleFontStyle must be set whenever the subtitle is
            // enabled.
            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            LinearLayout.LayoutParams childLpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            childLpm.setMargins(
                    ViewUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));

            subtitleText.setLayoutParams(childLpm);
            textLayout.addView(subtitleText);
        }

        return textLayout;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    @Override
    public void setupView(View parentView) {
        // parent is the inherited field that every builder reads its Context from, so it is stored
        // here ahead of any getView call.
        parent = parentView;
        // The config comes from the inherited getCardElementConfig and is passed unchanged to the
        // presenter.
        ImageElementConfig config = getCardElementConfig();
        imageElementPresenter.setup(config);
    }

    /**
     * The enable flags and setters only record state; none of them touches a view that has already
     * been built.
     */
    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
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
    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    @Override
    public void setOverlayTitleFontSize(int fontSize) {
        this.titleFontSize = fontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int fontColor) {
        this.titleFontColor = fontColor;
    }

    /**
     * Zero, matching TITLE_TEXT_MAX_LINES_UNLIMITED, means the title has no line limit.
     */
    @Override public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int fontSize) {
        this.subtitleFontSize = fontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle) {
        this.subtitleFontStyle = fontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int fontColor) {
        this.subtitleFontColor = fontColor;
    }


    @Override
    public void setOverlayColorAndOpacity(int overlaycolor) {
        this.overlayColorAndOpacity = overlaycolor;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Must be called before getView; the four margin values are in dp.
     */
    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

}
