/*
 * Lays out contextual toolbar menu items in a row, or in a column when the bar is taller than it
 * is wide. setMenuItems splits the items into a start group, placed from the leading edge, and an
 * end group, placed from the trailing edge. It adds them as children scaled to zero, and
 * AnimateItemsOnSubscribe later scales them in or out. The docked position taken from the parent,
 * together with the submenu flag, decides the padding, the background shape and each item's
 * submenu indicator. getContentSize and fitToSize let an enclosing scrolling bar size itself to
 * the items.
 */
package o;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemBar
extends ViewGroup {
    private int backgroundColor = -16776961;
    /**
     * True when any item passed to setMenuItems carries the close button id; getContentSize then
     * reserves one close-button-sized slot.
     */
    private boolean hasCloseButton;
    private final List<ContextualToolbarMenuItem> startItems = new ArrayList<ContextualToolbarMenuItem>(2);
    private final List<ContextualToolbarMenuItem> endItems = new ArrayList<ContextualToolbarMenuItem>(6);
    private boolean isSubmenu = false;
    private int itemSize = 0;
    private int closeButtonSize = 0;

    public MenuItemBar(Context context) {
        super(context);
        this.init(context);
    }

    public MenuItemBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init(context);
    }

    public MenuItemBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.init(context);
    }

    /**
     * Resolves the docked edge in one of three ways. With a CoordinatedToolbar parent it reads the
     * layout params' write field, or IconCompatParcelizer when write is null. With a
     * ScrollingMenuBar parent it uses that bar's getPosition. In every other case, including a
     * CoordinatedToolbar parent without layout params, it returns TOP.
     */
    private ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        ToolbarCoordinatorLayout.LayoutParams.Position resolvedPosition = position;
        if (this.getParent() instanceof CoordinatedToolbar) {
            ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams)((CoordinatedToolbar)this.getParent()).getLayoutParams();
            resolvedPosition = position;
            if (layoutParams != null) {
                resolvedPosition = layoutParams.write == null ? layoutParams.IconCompatParcelizer : layoutParams.write;
            }
        } else {
            resolvedPosition = position;
            if (this.getParent() instanceof ScrollingMenuBar) {
                resolvedPosition = ((ScrollingMenuBar)this.getParent()).getPosition();
            }
        }
        return resolvedPosition;
    }

    private int getPadding() {
        // Returns qq.a(context, 8), except when the bar is docked at TOP, is not a submenu and
        // l6.a(context, 540) is false; then there is no padding.
        return this.getPosition() != ToolbarCoordinatorLayout.LayoutParams.Position.TOP || this.isSubmenu || l6.a(this.getContext(), 540) ? qq.a(this.getContext(), 8) : 0;
    }

    private void init(Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at a density of 2.0 items are 96 px and the
        // close button is 112 px square.
        this.itemSize = (int)TypedValue.applyDimension(1, 48.0f, context.getResources().getDisplayMetrics());
        this.closeButtonSize = (int)TypedValue.applyDimension(1, 56.0f, context.getResources().getDisplayMetrics());
    }

    private void updateBackground() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = this.getPosition();
        // A submenu gets a transparent background and a row gets a flat fill. A column gets a
        // rectangle whose four corners each have an 8 px radius.
        if (this.isSubmenu) {
            super.setBackgroundColor(0);
        } else if (this.getWidth() >= this.getHeight() && !this.isSubmenu) {
            super.setBackgroundColor(this.backgroundColor);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
            gradientDrawable.setColor(this.backgroundColor);
            BackgroundSetter.setBackground(this, gradientDrawable);
        }
        // At TOP or LEFT each item shows its submenu indicator at the bottom right, at RIGHT at
        // the bottom left, and at any other position not at all.
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : this.getAllItems()) {
            if (position != ToolbarCoordinatorLayout.LayoutParams.Position.TOP && position != ToolbarCoordinatorLayout.LayoutParams.Position.LEFT) {
                if (position == ToolbarCoordinatorLayout.LayoutParams.Position.RIGHT) {
                    contextualToolbarMenuItem.MediaDescriptionCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_LEFT;
                } else {
                    contextualToolbarMenuItem.MediaDescriptionCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.NONE;
                }
            } else {
                contextualToolbarMenuItem.MediaDescriptionCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_RIGHT;
            }
            contextualToolbarMenuItem.AudioAttributesCompatParcelizer();
        }
    }

    /**
     * Returns a new list with the start items first, so callers can change it without touching the
     * bar's groups.
     */
    public final List<ContextualToolbarMenuItem> getAllItems() {
        ArrayList<ContextualToolbarMenuItem> arrayList = new ArrayList<ContextualToolbarMenuItem>(this.startItems.size() + this.endItems.size());
        arrayList.addAll(this.startItems);
        arrayList.addAll(this.endItems);
        return arrayList;
    }

    final int getContentSize() {
        int size = this.itemSize;
        int childCount = this.getChildCount();
        int lastSize = this.hasCloseButton ? this.closeButtonSize : this.itemSize;
        // Every child but the last takes itemSize, and the last slot takes the close button size
        // when one is present, with padding at both ends. Example with 48 px items and 8 px
        // padding, four children including a close button: 16 + 3 x 48 + 56 = 216.
        return (this.getPadding() << 1) + (childCount - 1) * size + lastSize;
    }

    /**
     * Example with 48 px items and 8 px padding: for 300 px, floor(292 / 48) = 6, 5.75 x 48 = 276,
     * plus 8 gives 284, so the sixth item spans 248 to 296 and shows three quarters.
     */
    final int fitToSize(int size) {
        // Whole items that fit, minus a quarter of an item.
        return (int)(((double)((int)Math.floor((double)(size - this.getPadding()) / (double)this.itemSize)) - 0.25) * (double)this.itemSize + (double)this.getPadding());
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The background shape depends on width versus height, so it is rebuilt only when the
        // bounds change.
        if (changed) {
            this.updateBackground();
        }
        boolean horizontal = this.getWidth() >= this.getHeight();
        int padding = this.getPadding();
        int index = 0;
        boolean closeButtonPlaced = false;
        // Gone items (visibility 8) are skipped and take no slot. Only the first visible start
        // item can count as the close button.
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : this.startItems) {
            if (contextualToolbarMenuItem.getVisibility() == 8) continue;
            boolean isCloseButton = contextualToolbarMenuItem.getId() == R.id.pspdf__toolbar_close_button && index == 0;
            if (isCloseButton) {
                closeButtonPlaced = true;
            }
            int size = isCloseButton ? this.closeButtonSize : this.itemSize;
            // Items after a leading close button are shifted by its extra width.
            int offset = closeButtonPlaced && index > 0 ? this.closeButtonSize - size : 0;
            // After a 56 px close button, 48 px items get an offset of 8, so in a row the second
            // item starts at 48 + 8 + padding. In a column the offset is not applied: items stack
            // at index x itemSize and are centred horizontally.
            int x = horizontal ? index * this.itemSize + padding + offset : Math.max((this.getWidth() - size) / 2, 0);
            int y = horizontal ? Math.max(0, (this.getHeight() - size) / 2) : index * this.itemSize + padding;
            contextualToolbarMenuItem.layout(x, y, x + size, y + size);
            ++index;
        }
        // End items are walked from last to first, so the last one sits at the trailing edge. With
        // width 400, 48 px items and 8 px padding, the last item is at x 344 and the one before it
        // at 296.
        int endIndex = this.endItems.size() - 1;
        int placed = 0;
        while (endIndex >= 0) {
            ContextualToolbarMenuItem contextualToolbarMenuItem = this.endItems.get(endIndex);
            if (contextualToolbarMenuItem.getVisibility() != 8) {
                int x = horizontal ? this.getWidth() - (placed + 1) * this.itemSize - padding : Math.max((this.getWidth() - this.itemSize) / 2, 0);
                int y = horizontal ? Math.max(0, (this.getHeight() - this.itemSize) / 2) : this.getHeight() - (placed + 1) * this.itemSize - padding;
                contextualToolbarMenuItem.layout(x, y, x + this.itemSize, y + this.itemSize);
                ++placed;
            }
            --endIndex;
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentSize = this.getContentSize();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, capped by the content size. 0 is UNSPECIFIED,
        // which takes the content size. EXACTLY keeps the given size.
        if (widthMode == Integer.MIN_VALUE) {
            width = Math.min(width, contentSize);
        } else if (widthMode == 0) {
            width = contentSize;
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(height, contentSize);
        } else if (heightMode == 0) {
            height = contentSize;
        }
        this.setMeasuredDimension(width, height);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to a square; any child with
        // the close button id gets closeButtonSize. Each child is cast to
        // ContextualToolbarMenuItem, so any other view added here throws ClassCastException.
        int itemSpec = View.MeasureSpec.makeMeasureSpec(this.itemSize, 1073741824);
        int closeButtonSpec = View.MeasureSpec.makeMeasureSpec(this.closeButtonSize, 1073741824);
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            ContextualToolbarMenuItem contextualToolbarMenuItem = (ContextualToolbarMenuItem)this.getChildAt(i);
            int spec = contextualToolbarMenuItem.getId() == R.id.pspdf__toolbar_close_button ? closeButtonSpec : itemSpec;
            contextualToolbarMenuItem.measure(spec, spec);
        }
    }

    /**
     * Consumes every touch that reaches the bar itself, so the touch is not handed back up to the
     * parent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Stores the color instead of applying it directly, because updateBackground picks a flat
     * fill, a rounded drawable or transparency from the current shape and submenu flag.
     */
    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.updateBackground();
    }

    public final void setIsSubmenu(boolean isSubmenu) {
        this.isSubmenu = isSubmenu;
        this.updateBackground();
        // Padding depends on the flag too, so a new layout pass is needed.
        this.requestLayout();
    }

    /**
     * Items whose AudioAttributesImplApi21Parcelizer is START form the start group and every other
     * item forms the end group, each keeping list order.
     */
    public final void setMenuItems(List<ContextualToolbarMenuItem> list) {
        List<ContextualToolbarMenuItem> previousItems = this.getAllItems();
        this.startItems.clear();
        this.endItems.clear();
        this.hasCloseButton = false;
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            boolean hadCloseButton = this.hasCloseButton;
            boolean isCloseButton = contextualToolbarMenuItem.getId() == R.id.pspdf__toolbar_close_button;
            this.hasCloseButton = hadCloseButton | isCloseButton;
            if (contextualToolbarMenuItem.AudioAttributesImplApi21Parcelizer == ContextualToolbarMenuItem.Position.START) {
                this.startItems.add(contextualToolbarMenuItem);
                continue;
            }
            this.endItems.add(contextualToolbarMenuItem);
        }
        // Previous items are detached and reset to full scale before the new list is added. An
        // item present in both lists is therefore re-added like a new one.
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : previousItems) {
            this.removeView(contextualToolbarMenuItem);
            contextualToolbarMenuItem.setScaleX(1.0f);
            contextualToolbarMenuItem.setScaleY(1.0f);
        }
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            // addView throws IllegalStateException for a view that still has a parent, so each
            // item is first removed from wherever it sits.
            if (contextualToolbarMenuItem.getParent() != null) {
                ((ViewGroup)contextualToolbarMenuItem.getParent()).removeView(contextualToolbarMenuItem);
            }
            // New items start scaled to zero and stay invisible until something scales them up,
            // such as AnimateItemsOnSubscribe with show set.
            contextualToolbarMenuItem.setScaleX(0.0f);
            contextualToolbarMenuItem.setScaleY(0.0f);
            this.addView(contextualToolbarMenuItem);
        }
    }

    static final class AnimateItemsOnSubscribe
    implements OnSubscribeAction {
        private final List<ContextualToolbarMenuItem> items;
        private final long duration;
        private final boolean show;
        /**
         * Number of item animations still pending for the current emitter; reset on each
         * subscribe.
         */
        private int remaining;
        private CompletionEmitter emitter;

        AnimateItemsOnSubscribe(List<ContextualToolbarMenuItem> items, long duration, boolean show) {
            this.items = items;
            this.duration = duration;
            this.show = show;
            this.remaining = this.items.size();
        }

        @Override
        public final void subscribe(CompletionEmitter newEmitter) throws Exception {
            // A new subscription first completes the emitter it replaces.
            if (this.emitter != null) {
                this.emitter.onComplete();
            }
            // An empty list has nothing to wait for, so the new emitter completes at once.
            if (this.items.isEmpty()) {
                newEmitter.onComplete();
                return;
            }
            this.emitter = newEmitter;
            this.remaining = this.items.size();
            for (final ContextualToolbarMenuItem contextualToolbarMenuItem : this.items) {
                BackgroundSetter.animate(contextualToolbarMenuItem).scaleX(this.show ? 1.0f : 0.0f).scaleY(this.show ? 1.0f : 0.0f).setDuration(this.duration).setInterpolator(new DecelerateInterpolator()).setListener(new AnimationListenerAdapter(){

                    @Override
                    public final void onAnimationEnd(View view) {
                        AnimateItemsOnSubscribe.this.onItemAnimationFinished();
                        // Clearing the listener keeps this callback from firing again when later
                        // animations run on the same item.
                        BackgroundSetter.animate(contextualToolbarMenuItem).setListener(null);
                    }

                    @Override
                    public final void onAnimationCancel(View view) {
                        AnimateItemsOnSubscribe.this.onItemAnimationFinished();
                        BackgroundSetter.animate(contextualToolbarMenuItem).setListener(null);
                    }
                }).start();
            }
        }

        // Completes the current emitter once every item animation has finished.
        private void onItemAnimationFinished() {
            CompletionEmitter current = this.emitter;
            // Both end and cancel count down, so a cancelled animation still lets the emitter
            // complete.
            if (current != null && --this.remaining == 0) {
                current.onComplete();
            }
        }
    }

}
