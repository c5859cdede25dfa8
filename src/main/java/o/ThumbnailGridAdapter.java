/*
 * Backs a horizontal RecyclerView of page thumbnails with one item per document page, laid out
 * either as single pages or as two-page spreads. onCreateViewHolder builds a FrameLayout cell
 * around an ImageView. onBindViewHolder sets that cell's margins and gravity, shows a placeholder
 * drawable and starts an asynchronous render. The render request carries the layout info,
 * annotation types, provider items and the selectable flag, and ThumbnailTransform composites the
 * result with borders off the main thread. A fade transition then delivers the image on the main
 * thread to ThumbnailConsumer. Colors and cell size come from colors through updateBorderWidths,
 * while selectedPage, selectable and pageItemProviders are read at each bind.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;
import com.prirero.givdemo15.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles view holders and rendering of grid thumbnails.
 */
public final class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridAdapter.ThumbnailViewHolder> {

    private final Context context;
    /**
     * Source of the item count and of the page sizes that set each thumbnail's aspect ratio. Each
     * render request is built from it.
     */
    public final ld document;

    // Stroke width of the selected border paint.
    private final int borderWidth;
    /**
     * Taken from layoutInfo. When rotatePage is set, it is passed through n8.a before reaching the
     * placeholder drawable.
     */
    private final int pageRotation;
    private final boolean rotatePage;
    /**
     * Use annotation types from configuration when rendering grid thumbnails.
     */
    private final ArrayList<AnnotationType> annotationTypes;
    /**
     * Both border paints come from the caller, but updateBorderWidths overwrites their colors from
     * colors.a and colors.b.
     */
    private final Paint normalBorderPaint;
    private final Paint selectedBorderPaint;
    /**
     * Used for the selected background fill and for scaling the rendered page. Filtering smooths
     * that scaling.
     */
    private final Paint bitmapPaint;
    /**
     * Selected stroke width divided by cell area. ThumbnailTransform multiplies it by the rendered
     * bitmap's area to get pixels back.
     */
    private float selectedBorderWidth;
    /**
     * Same fraction as selectedBorderWidth, but for the normal stroke.
     */
    private float normalBorderWidth;
    /**
     * Corner radius of 15 expressed as a fraction of cell area, scaled back the same way in
     * ThumbnailTransform.
     */
    private float cornerRadius;
    private final GridLayoutInfo layoutInfo;
    private final OnPageClickListener clickListener;
    /**
     * Gap added on the inner side of each cell. Two middle neighbours each add it, so their gap is
     * double.
     */
    private final int pageSpacing;
    public final km colors;

    /**
     * True if we are showing thumbnails in double-page mode.
     */
    public final boolean doublePageMode;
    /**
     * True if the first page is displayed alone.
     */
    public final boolean firstPageAlone;
    /**
     * True if the document's {@link PageBinding} is {@link PageBinding#RIGHT_EDGE}.
     */
    final boolean rightEdgeBinding;

    /**
     * Cell size copied from colors.c and colors.d. A cellHeight of zero disables rendering in
     * onBindViewHolder.
     */
    private int cellWidth;
    private int cellHeight;

    public interface OnPageClickListener {
        /**
         * Fired when a page thumbnail has been clicked.
         *
         * @param pageIndex A page index associated with clicked page thumbnail.
         */
        void onPageClick(final int pageIndex);
    }

    /**
     * Compared with the page index after isSelectedPage maps it to the first page of its spread.
     */
    public int selectedPage;

    /**
     * Forwarded into each render request at bind time.
     */
    public boolean selectable = false;
    /**
     * Queried for every bound page. Null or empty results are skipped, and the rest are merged
     * into one request.
     */
    public final List<PageItemProvider> pageItemProviders = new ArrayList<>();

    /**
     * Maps a page to its spread's first index before comparing. With firstPageAlone true, pages 1
     * and 2 both map to 1. With it false, pages 0 and 1 map to 0, and pages 2 and 3 map to 2.
     */
    private boolean isSelectedPage(int pageIndex) {
        if (doublePageMode) {
            if (pageIndex == 0 || (pageIndex == 1 && !firstPageAlone)) {
                // Page 0, and page 1 when the first page is not alone, belong to the first spread.
                pageIndex = 0;
            } else {
                // Parity picks the second page of a spread, for example odd pages when
                // firstPageAlone is false, and steps it back by one.
                if (firstPageAlone == (pageIndex % 2 == 0)) {
                    pageIndex--;
                }
            }
        }
        return pageIndex == selectedPage;
    }

    /**
     * Applies the colors and cell size from {@link #colors} and derives the border and corner fractions.
     */
    public final void updateBorderWidths() {
        // Must run whenever colors changes, because every derived value below depends on it.
        normalBorderPaint.setColor(this.colors.a);
        selectedBorderPaint.setColor(this.colors.b);
        cellWidth = this.colors.c;
        cellHeight = this.colors.d;
        // Worked example: a stroke of 6 on a 100x150 cell gives 6 / 15000 = 0.0004. A 100x150
        // bitmap restores 6, while a 50x150 bitmap yields 3.
        this.selectedBorderWidth = selectedBorderPaint.getStrokeWidth() / (cellWidth * cellHeight);
        this.normalBorderWidth = normalBorderPaint.getStrokeWidth() / (cellWidth * cellHeight);
        this.cornerRadius = 15.0F / (cellWidth * cellHeight);
    }

    /**
     * Creates adapter.
     *
     * @param context       context instance.
     * @param source        {@link ld} instance to source thumbnails from.
     * @param configuration Document configuration instance.
     */
    public ThumbnailGridAdapter(Context context, ld source, int pageSpacing,
                                Paint normalBorderPaint, Paint selectedBorderPaint, PdfConfiguration configuration,
                                OnPageClickListener clickListener, km colors, Integer selectedPage) {
        this.context = context;
        this.document = source;
        this.pageSpacing = pageSpacing;
        // Computed by p5.c. It supplies both rotation fields and is attached to every render
        // request.
        layoutInfo = p5.c(configuration, source);
        pageRotation = layoutInfo.pageRotation;
        rotatePage = layoutInfo.rotatePage;

        // Initialize annotation type filters.
        annotationTypes = new ArrayList<>(configuration.RatingCompat());
        this.normalBorderPaint = normalBorderPaint;
        this.selectedBorderPaint = selectedBorderPaint;

        // Create a bitmap paint, we use filtering.
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setFilterBitmap(true);
        this.clickListener = clickListener;

        // Truncated selected stroke width. onCreateViewHolder adds twice this value to each cell
        // dimension.
        borderWidth = (int) selectedBorderPaint.getStrokeWidth();

        doublePageMode = l6.a(context, source, configuration);
        firstPageAlone = configuration.onCreate();

        // Falls back to a km built from the context when no colors are given.
        this.colors = colors == null ? new km(context) : colors;
        // A null selection defaults to page 0.
        this.selectedPage = selectedPage != null ? selectedPage.intValue() : 0;
        rightEdgeBinding = source.getPageBinding() == PageBinding.RIGHT_EDGE;
        // Runs last because it reads colors, which is assigned just above.
        updateBorderWidths();
    }

    @Override
    public final int getItemCount() {
        // One item per page. A spread is two items placed side by side, not a single item.
        return document.getPageCount();
    }

    @Override
    public final void onBindViewHolder(final ThumbnailViewHolder thumbnailViewHolder, final int pageIndex) {
        // The holder may still carry a task from its previous page, so it is handed to em.a before
        // a new one is started.
        em.a(thumbnailViewHolder.renderTask);

        // In double-page mode, the first and last pages get spacing only toward their neighbour
        // when ge.a with the page count is true, and no spacing otherwise. Middle pages get
        // spacing on the one side that ge.a with the binding selects.
        if (doublePageMode) {
            if (pageIndex == 0) {
                if (ge.a(pageIndex, firstPageAlone, document.getPageCount())) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else if (pageIndex == document.getPageCount() - 1) {
                if (ge.a(pageIndex, firstPageAlone, document.getPageCount())) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else {
                if (ge.a(pageIndex, firstPageAlone, rightEdgeBinding)) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                }
            }
        } else {
            // First check if we have only one page, there is no need to add any margins in that case.
            if (document.getPageCount() == 1) {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            } else {
                // With several pages, the first page gets right spacing, the last gets left
                // spacing and middle pages get both. For example, pageSpacing 8 makes a 16 pixel
                // gap between middle pages.
                if (pageIndex == 0) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                } else if (pageIndex == document.getPageCount() - 1) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, pageSpacing, 0);
                }
            }
        }

        // Get page size.
        Size pageSize = document.getPageSize(pageIndex);

        // Selection drives the placeholder's border paint here and, recomputed, the composite's
        // background and outline.
        boolean selected = isSelectedPage(pageIndex);
        boolean isLeft = false;
        boolean isRight = false;

        // In spreads the image is pushed toward its partner. A page that ge.a marks with the page
        // count stays centered, and the others align END or START and set the flag for the
        // placeholder.
        if (doublePageMode) {
            final int gravity;
            if (ge.a(pageIndex, firstPageAlone, document.getPageCount())) {
                gravity = Gravity.CENTER;
            } else if (ge.a(pageIndex, firstPageAlone, rightEdgeBinding)) {
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                isRight = true;
            } else {
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                isLeft = true;
            }
            ((FrameLayout.LayoutParams) thumbnailViewHolder.imageView.getLayoutParams()).gravity = gravity;
        }

        // The same rotation value also goes to the placeholder drawable built below.
        int rotation = rotatePage ? n8.a(pageRotation) : pageRotation;
        Paint borderPaint = selected ? selectedBorderPaint : normalBorderPaint;
        // Placeholder shown until rendering finishes. It uses the page size, the chosen border
        // paint, radius 15 and the spread side flags.
        Drawable thumbnailDrawable = new am(rotation, (int) pageSize.width,
                (int) pageSize.height, borderPaint, selectedBorderPaint,
                15.0F, selected, isLeft, isRight);

        // Update drawable and content description.
        thumbnailViewHolder.imageView.setImageDrawable(thumbnailDrawable);
        // Formatted with a 1-based page number, so index 0 reads as page 1.
        thumbnailViewHolder.imageView.setContentDescription(context.getResources().getString(2132017683, Integer.valueOf(pageIndex + 1)));

        RenderTask pageRenderDisposable;
        final ImageView imageView = thumbnailViewHolder.imageView;
        // With no document or a zero cellHeight, no render starts and an empty disposable is
        // stored.
        if (this.document == null || cellHeight == 0) {
            pageRenderDisposable = EmptyDisposable.INSTANCE;
        } else {

            // Get page size and calculate view size based on the original size ratio.
            Size size = this.document.getPageSize(pageIndex);
            // Example: a 600x800 page with cellHeight 200 gives ratio 0.75 and a width of 150. A
            // 1x1000 page would compute 0, which Math.max raises to 1.
            double ratio = (double) size.width / size.height;
            int viewHeight = this.cellHeight;
            int viewWidth = Math.max((int) (viewHeight * ratio), 1);

            // Start time for the fade transition built later.
            long currentTimeMillis = SystemClock.uptimeMillis();
            // Previous drawable, handed over to the fade transition.
            Drawable previousDrawable = imageView.getDrawable();
            // Recycle previous bitmap.
            uf.h().d((Bitmap) imageView.getTag(R.id.pspdf__tag_key_bitmap));

            // Obtain a new bitmap for the current view.
            final Bitmap bitmap = uf.h().a(viewWidth, viewHeight);

            // Also obtain a bitmap the final thumbnail is drawn into.
            final Bitmap backgroundBitmap = uf.h().a(viewWidth, viewHeight);

            // Associate bitmap with the view.
            imageView.setTag(R.id.pspdf__tag_key_bitmap, bitmap);
            // Read by ThumbnailViewHolder.onClick to report which page was tapped.
            imageView.setTag(R.id.pspdf__tag_key_page_index, Integer.valueOf(pageIndex));

            // Generate render request and hand it over to loader.
            la.b requestBuilder = new la.b(this.document, pageIndex).c(3).b(
                    this.layoutInfo).b(bitmap.getWidth()).a(bitmap.getHeight()).a(Integer.valueOf(0))
                    .a(annotationTypes);
            // Extra items for this page from every registered provider.
            List pageItems = new ArrayList<>();
            if (this.document != null) {
                for (PageItemProvider provider : pageItemProviders) {
                    List items = provider.getPageItems(this.document, pageIndex);
                    if (items != null && !items.isEmpty()) {
                        pageItems.addAll(items);
                    }
                }
            }
            // Finishes the request with the merged items and the current selectable flag.
            final la request = requestBuilder
                    .a(pageItems)
                    .a(selectable)
                    .b();

            // Hold the view only weakly while rendering.
            final WeakReference<ImageView> thumbnailViewRef = new WeakReference<>(imageView);

            // Result of ti.a. The stages below are chained onto it.
            AsyncResult renderResult = ti.a(request);
            TaskScheduler renderScheduler = ((t) uf.u()).a(5);
            NullChecks.requireNonNull(renderScheduler, "scheduler is null");
            // observeOn moves the following map, the compositing, onto the scheduler taken from
            // uf.u().
            AsyncResult observedResult = AssemblyHooks.onAssembly(new SingleObserveOn(renderResult, renderScheduler));
            // Captures the selection state and the output bitmap at bind time. A later change to
            // selectedPage needs a new bind to show.
            ThumbnailTransform transform = new ThumbnailTransform(
                    normalBorderPaint, selectedBorderPaint,
                    bitmapPaint, isSelectedPage(pageIndex), backgroundBitmap,
                    selectedBorderWidth, normalBorderWidth, cornerRadius, pageIndex, document,
                    doublePageMode, firstPageAlone, rightEdgeBinding);
            NullChecks.requireNonNull(transform, "mapper is null");
            AsyncResult transformedResult = AssemblyHooks.onAssembly(new MapOperator(observedResult, transform));
            // Fades from the previously shown drawable, starting at the recorded time.
            DrawableTransitions.FadeTransition fadeTransition = new DrawableTransitions.FadeTransition(
                    imageView.getResources(),
                    true,
                    currentTimeMillis,
                    previousDrawable);
            NullChecks.requireNonNull(fadeTransition, "mapper is null");
            AsyncResult fadedResult = AssemblyHooks.onAssembly(new MapOperator(transformedResult, fadeTransition));
            // The final delivery is observed on the Android main thread, where views may be
            // touched.
            TaskScheduler mainScheduler = AndroidSchedulers.mainThread();
            NullChecks.requireNonNull(mainScheduler, "scheduler is null");
            // A failure is only logged, so the placeholder stays in the view.
            pageRenderDisposable = AssemblyHooks.onAssembly(new SingleObserveOn(fadedResult, mainScheduler))
                    .subscribe(
                            new ThumbnailConsumer(this, thumbnailViewRef, pageIndex),
                            throwable -> PdfLog.e("PSPDFKit.ThumbnailGrid", throwable,
                                    "Failed to render thumbnail image!")
                    );
        }
        // Kept so the next bind of this holder can hand it to em.a.
        thumbnailViewHolder.renderTask = pageRenderDisposable;
    }

    @Override
    public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cell size equals the cell plus the border on both sides. A 100x150 cell with a border of
        // 3 gives 106x156.
        FrameLayout container = new FrameLayout(context);
        RecyclerView.LayoutParams containerLayoutParams = new RecyclerView.LayoutParams(cellWidth + (borderWidth << 1),
                cellHeight + (borderWidth << 1));
        // Default margins. onBindViewHolder replaces them for each page.
        containerLayoutParams.setMargins(pageSpacing, 0, pageSpacing, 0);
        container.setLayoutParams(containerLayoutParams);

        ImageView imageView = new ImageView(context);
        // Width wraps while height fills the cell, and adjustViewBounds lets the width follow the
        // page's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        // Fixed to left-to-right regardless of the locale.
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        container.addView(imageView);
        return new ThumbnailViewHolder(container, imageView, clickListener);
    }

    /**
     * Draws the rendered page with its background and borders into the output bitmap.
     */
    static final class ThumbnailTransform implements BitmapTransform {
        private final Paint normalBorderPaint;
        private final Paint selectedBorderPaint;
        private final Paint bitmapPaint;
        private final boolean isSelected;
        private final Bitmap outputBitmap;
        /**
         * Selected border fraction of the cell area, from the adapter.
         */
        private final float selectedBorderFraction;
        private final float normalBorderFraction;
        /**
         * Corner radius fraction, scaled by the bitmap area in apply.
         */
        private final float cornerFraction;
        private final int position;
        /**
         * Null is allowed. Then every double-page item is cropped, since the alone check is
         * skipped.
         */
        private final PageSource pageSource;
        private final boolean doublePageMode;
        private final boolean firstPageAlone;
        private final boolean rightEdgeBinding;

        ThumbnailTransform(Paint normalBorderPaint,
                           Paint selectedBorderPaint,
                           Paint bitmapPaint,
                           boolean isSelected,
                           Bitmap outputBitmap,
                           float selectedBorderFraction,
                           float normalBorderFraction,
                           float cornerFraction,
                           int position,
                           PageSource pageSource,
                           boolean doublePageMode,
                           boolean firstPageAlone,
                           boolean rightEdgeBinding) {
            this.normalBorderPaint = normalBorderPaint;
            this.selectedBorderPaint = selectedBorderPaint;
            this.bitmapPaint = bitmapPaint;
            this.isSelected = isSelected;
            this.outputBitmap = outputBitmap;
            this.selectedBorderFraction = selectedBorderFraction;
            this.normalBorderFraction = normalBorderFraction;
            this.cornerFraction = cornerFraction;
            this.position = position;
            this.pageSource = pageSource;
            this.doublePageMode = doublePageMode;
            this.firstPageAlone = firstPageAlone;
            this.rightEdgeBinding = rightEdgeBinding;
        }

        @Override
        public final Object apply(Object o) throws Exception {
            final Bitmap bitmap = (Bitmap) o;
            final int rectCornerRadius;
            final Canvas outputBitmapCanvas;
            final Rect src;
            final RectF rectFSrc;
            final Rect dst;
            final RectF rectFDst;

            int imageHeight = bitmap.getHeight();
            int imageWidth = bitmap.getWidth();
            int imageSize = imageHeight * imageWidth;

            int selectedBorderWidth = (int) (this.selectedBorderFraction * imageSize);
            // A stroke is centered on its path. The selected outline drawn on the full bounds
            // therefore reaches half its width inward, and this inset keeps the page inside it.
            int selectedInset = (int) (0.5 * selectedBorderWidth);

            int normalBorderWidth = (int) (this.normalBorderFraction * imageSize);
            rectCornerRadius = (int) (this.cornerFraction * imageSize);
            // Draws into the bitmap obtained during bind, which is also the value returned when no
            // crop applies.
            outputBitmapCanvas = new Canvas(this.outputBitmap);

            // Create proper rects.
            src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            rectFSrc = new RectF(src);
            dst =
                    new Rect(selectedInset, selectedInset, bitmap.getWidth() - selectedInset, bitmap.getHeight() - selectedInset);
            rectFDst = new RectF(dst);

            // Draw background.
            if (isSelected) {
                // Filled only when selected, covering the full bounds with rounded corners.
                outputBitmapCanvas.drawRoundRect(rectFSrc, rectCornerRadius, rectCornerRadius, bitmapPaint);
            }

            // Draw bitmap.
            outputBitmapCanvas.drawBitmap(bitmap, src, dst, bitmapPaint);

            // Draw normal border.
            Paint normalBorderPaint = new Paint(this.normalBorderPaint);
            normalBorderPaint.setStrokeWidth(normalBorderWidth);
            outputBitmapCanvas.drawRect(rectFDst, normalBorderPaint);

            // Draw selected border.
            if (isSelected) {
                Paint borderPaint = new Paint(selectedBorderPaint);
                borderPaint.setStrokeWidth(selectedBorderWidth);
                // Drawn last, so the outline lies over the page's edge.
                outputBitmapCanvas.drawRoundRect(rectFSrc, rectCornerRadius, rectCornerRadius, borderPaint);
            }

            // Removes the inset on one side so the two pages of a spread sit flush. True from ge.a
            // with the binding crops the right side, otherwise the left. A width of 100 with an
            // inset of 3 yields 97.
            if (doublePageMode) {
                // A page shown alone stays centered; pages of a spread are cropped on the inner side.
                if (pageSource == null || !ge.a(position, firstPageAlone, pageSource.getPageCount())) {
                    if (ge.a(position, firstPageAlone, rightEdgeBinding)) {
                        return Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth() - selectedInset, outputBitmap.getHeight());

                    } else {
                        return Bitmap.createBitmap(outputBitmap, selectedInset, 0, outputBitmap.getWidth() - selectedInset, outputBitmap.getHeight());

                    }
                }
            }
            // Single-page mode and pages shown alone return the full composite.
            return outputBitmap;
        }
    }

    /**
     * Holder of a single item of the thumbnail grid item.
     */
    final static class ThumbnailViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final ImageView imageView;
        private final FrameLayout container;
        private final OnPageClickListener listener;
        /**
         * Subscription for the render in progress. onBindViewHolder replaces it.
         */
        private RenderTask renderTask;

        ThumbnailViewHolder(final FrameLayout container, final ImageView imageView, final OnPageClickListener listener) {
            // The container becomes itemView, so the margins set in bind apply to it.
            super(container);

            this.container = container;
            this.imageView = imageView;

            // Only taps on the image count. The margin area of the container does not react.
            imageView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            // The tag is set only when a render was started. Without it, the click is ignored.
            if (imageView.getTag(R.id.pspdf__tag_key_page_index) != null) {
                this.listener.onPageClick((int) imageView.getTag(R.id.pspdf__tag_key_page_index));
            }
        }
    }
}
