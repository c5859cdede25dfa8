/*
 * A draggable contextual toolbar for page editing. During construction it reads icon colours and
 * drawables from the theme, sets the close button, works out its position and builds its menu
 * items. Item clicks are forwarded to the public controller. After each click, and on every
 * page-selection change, the enabled and visible states are recomputed from the controller. With
 * no controller set, clicks do nothing and the item states stay as they were built.
 */
package shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class PageEditingToolbar extends BaseContextualToolbar<PageEditingController> implements PageEditingManager.OnPageSelectionListener {

    /**
     * Public and null after construction. It is read by hasController, the click handler, menu
     * building and state updates, so undo and redo start out disabled.
     */
    public PageEditingController controller;

    /**
     * Drawable resource IDs filled by init from the theme, or with the built-in defaults.
     * createMenuItems reads them, so they must be set before it runs.
     */
    private int rotateBadgeRes;
    private int duplicateIconRes;
    private int removeIconRes;
    private int redoIconRes;
    private int undoIconRes;
    private int doneIconRes;
    private int moreIconRes;
    private int exportIconRes;
    private int importIconRes;

    /**
     * Default style attribute passed to obtainStyledAttributes along with the editing-toolbar
     * attribute array.
     */
    private static final int DEFAULT_STYLE_ATTR = 2130969542;
    private static final int[] STYLE_ATTRS = ToolbarStyleables.EditingToolbar.attrs;

    /**
     * Colours applied to every menu item and the close button; iconColor falls back to
     * getDefaultIconColor when the theme leaves it unset.
     */
    private int iconColor;
    private int iconMarginTextColor;

    public PageEditingToolbar(Context context) {
        super(context);
        init(context);
    }

    public PageEditingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageEditingToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: the theme values must be read before the menu is built, because
     * createMenuItems uses the colour and icon fields this method fills.
     */
    private void init(Context context) {

        setId(R.id.pspdf__document_editing_toolbar);

        // The styleable index fields are read, but the lookups use fixed indices.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(null, STYLE_ATTRS, DEFAULT_STYLE_ATTR, 0);
        int iconColorIndex = ToolbarStyleables.EditingToolbar.iconColor;
        iconColor = attributes.getColor(3, getDefaultIconColor());
        int iconMarginTextColorIndex = ToolbarStyleables.EditingToolbar.iconMarginTextColor;
        iconMarginTextColor = attributes.getColor(4, getDefaultIconMarginTextColor());

        int undoIconIndex = ToolbarStyleables.EditingToolbar.undoIcon;
        // Each getResourceId returns the given pspdf__ drawable when the theme does not set that
        // attribute.
        undoIconRes = attributes.getResourceId(10, R.drawable.pspdf__ic_undo);
        int redoIconIndex = ToolbarStyleables.EditingToolbar.redoIcon;
        redoIconRes = attributes.getResourceId(7, R.drawable.pspdf__ic_redo);
        int rotateIconIndex = ToolbarStyleables.EditingToolbar.rotateIcon;
        rotateBadgeRes = attributes.getResourceId(9, R.drawable.pspdf__ic_rotate_page);
        int removeIconIndex = ToolbarStyleables.EditingToolbar.removeIcon;
        removeIconRes = attributes.getResourceId(8, R.drawable.pspdf__ic_delete);
        int exportIconIndex = ToolbarStyleables.EditingToolbar.exportIcon;
        exportIconRes = attributes.getResourceId(2, R.drawable.pspdf__ic_export_pages);
        int importIconIndex = ToolbarStyleables.EditingToolbar.importIcon;
        importIconRes = attributes.getResourceId(5, R.drawable.pspdf__ic_import_document);
        int duplicateIconIndex = ToolbarStyleables.EditingToolbar.duplicateIcon;
        duplicateIconRes = attributes.getResourceId(1, R.drawable.pspdf__ic_duplicate_page);
        int moreIconIndex = ToolbarStyleables.EditingToolbar.moreIcon;
        moreIconRes = attributes.getResourceId(6, R.drawable.pspdf__ic_more_horizontal);
        int doneIconIndex = ToolbarStyleables.EditingToolbar.doneIcon;
        doneIconRes = attributes.getResourceId(0, R.drawable.pspdf__ic_done);

        // The TypedArray must not be read after recycle, so this stays after the last getColor or
        // getResourceId call.
        attributes.recycle();

        // The close button is coloured and given its back-arrow icon separately, since it is not
        // one of the built menu items.
        closeButton.setIconColor(iconColor);
        closeButton.setIcon(DrawableResources.getDrawable(context, R.drawable.pspdf__ic_arrow_back));
        applyIconColor(iconColor);
        setDraggable(true);

        final ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition;
        // When l6.a returns true for 540, the default is LEFT; otherwise it is TOP.
        if (l6.a(getContext(), 540)) {
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        } else {
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        }

        // ToolbarPositions may return a position other than the computed default, and that result
        // is the one applied.
        ToolbarCoordinatorLayout.LayoutParams.Position finalPosition = ToolbarPositions.getInstance(getContext()).getPosition(this, defaultPosition);

        // All positions are allowed, so the toolbar can be dragged to any edge.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(finalPosition, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));

        setUseBackButtonForCloseWhenHorizontal(false);
        setMenuItemGroupingRule(new PageEditingGroupingRule(context));
        // Built last, once the icons, colours and grouping rule are in place.
        setMenuItems(createMenuItems());
    }

    /**
     * Adds nine entries: rotate, duplicate, remove, done, undo, redo, a "more" group, export and
     * import. Only done is placed at END; the rest are at START. Labels come from ye.a with fixed
     * resource IDs.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();

        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                DrawableResources.getDrawable(context, rotateBadgeRes), ye.a(context, 2132017725, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages,
                DrawableResources.getDrawable(context, duplicateIconRes),
                ye.a(context, 2132017579, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_remove_pages,
                DrawableResources.getDrawable(context, removeIconRes), ye.a(context, 2132017522, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_done,
                DrawableResources.getDrawable(context, doneIconRes),
                ye.a(context, 2132017727, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.END, false));

        final ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_undo,
                DrawableResources.getDrawable(context, undoIconRes), ye.a(context, 2132017788, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false);
        // During construction the controller is still null, so undo, and redo below, are created
        // disabled until updateMenuItemStates runs.
        undoItem.setEnabled(controller != null && controller.isUndoEnabled());
        menuItems.add(undoItem);

        final ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_redo,
                DrawableResources.getDrawable(context, redoIconRes), ye.a(context, 2132017714, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false);
        redoItem.setEnabled(controller != null && controller.isRedoEnabled());
        menuItems.add(redoItem);

        final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_group_more,
                DrawableResources.getDrawable(context, moreIconRes), ye.a(context, 2132017638, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false);
        // The group reuses moreItem's ID, starts with an empty sub-item list, and shows moreItem
        // as its entry.
        menuItems.add(ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__document_editing_toolbar_group_more,
                ContextualToolbarMenuItem.Position.START, false, new ArrayList<>(), moreItem));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_export_pages,
                DrawableResources.getDrawable(context, exportIconRes), ye.a(context, 2132017608, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_import_document,
                DrawableResources.getDrawable(context, importIconRes), ye.a(context, 2132017623, null),
                iconColor, iconMarginTextColor,
                ContextualToolbarMenuItem.Position.START, false));

        return menuItems;
    }

    @Override
    public final boolean hasController() {
        // Reports whether clicks and state updates will act; it turns true only once the public
        // field has been set.
        return controller != null;
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem itemClicked) {
        // Without a controller the click is dropped, including the state refresh at the end.
        if (controller != null) {
            int id = itemClicked.getId();

            // The close button is matched by identity before any ID comparison.
            if (itemClicked == closeButton) {
                controller.exitActiveMode();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                controller.removeSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_undo) {
                controller.undo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_redo) {
                controller.redo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                controller.exportSelectedPages(getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_import_document) {
                controller.importDocument(getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_done) {
                // The clicked item is passed along with the context.
                controller.performSaving(getContext(), itemClicked);
            } else if (id == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                controller.rotateSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                controller.duplicateSelectedPages();
            }

            // Runs after every click while a controller is set, even for IDs with no branch, such
            // as the "more" group.
            updateMenuItemStates();
        }
    }

    @Override
    public void onDocumentEditingPageSelectionChanged(PageEditingController manager) {
        // Selection changes refresh the same states as a click does.
        updateMenuItemStates();
    }

    public final void updateMenuItemStates() {
        if (controller == null) {
            return;
        }

        // True when at least one page is selected; duplicate, rotate, export and remove are
        // enabled only then.
        boolean selectedPages = !controller.getSelectedPages().isEmpty();

        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, selectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, selectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, selectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, selectedPages);
        // Export visibility is set separately from its enabled state: when isExportEnabled is
        // false it is GONE, whatever the selection.
        setMenuItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, controller.isExportEnabled() ? View.VISIBLE : View.GONE);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, controller.isUndoEnabled());
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, controller.isRedoEnabled());
        // Done requires both something to undo and a non-empty document; for example, removing
        // every page leaves undo available, yet done is disabled.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, controller.isUndoEnabled() && !controller.isDocumentEmpty());

    }
}
