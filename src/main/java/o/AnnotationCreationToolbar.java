/*
 * Builds and maintains a toolbar of annotation-creation tool buttons that drives an
 * AnnotationCreationController. bindController registers the toolbar as a listener on the
 * controller's annotation manager, and on the fragment's UndoManager when the configuration allows
 * it; it then builds the menu with createMenuItems and syncs the selection. onMenuItemClicked maps
 * a clicked item id to a tool and variant pair, checking toolMapper first and toolByItemId second,
 * and asks the controller to change mode, or runs the undo, redo, picker or close action instead.
 * Controller and undo callbacks flow back into updateSelection, updatePickerItem, updateUndoRedo
 * and updateItemColors, which keep selection, visibility and color or thickness previews in step
 * with controller state. The toolByItemId map and customToolItemIds set are filled while items are
 * built, and every lookup afterwards reads them.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> implements ToolbarListeners.UndoHistoryChangeListener, ToolbarListeners.AnnotationCreationModeListener, ToolbarMenuFilter {
   /**
    * Styleable array read against the default style attribute, both here in initAttributes and
    * again for the per-tool icons in createMenuItems.
    */
   private static final int[] ATTRS = StyleableResources.Styleable.annotationCreationToolbar;
   private static final int DEFAULT_STYLE_ATTR = 2130969485;
   /**
    * Null while no controller is bound; most update methods do nothing in that state.
    */
   private AnnotationCreationController controller;
   private int redoIconRes;
   /**
    * Ids of items whose AudioAttributesImplBaseParcelizer flag was set when built;
    * isCustomToolItem falls back to this set, and the shown code only ever adds to it.
    */
   private Set<Integer> customToolItemIds = new HashSet<>();
   private int selectedColor;
   /**
    * Built-in item id to tool and variant map, filled in createMenuItems; every lookup consults
    * toolMapper before it.
    */
   private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolByItemId = new SparseArray<>();
   /**
    * Optional external mapping; when set, its map wins over toolByItemId in both directions of
    * lookup.
    */
   private ItemToolMapper toolMapper;
   /**
    * Non-null only after attachUndoManager found ComponentActivity$3() true; unbindController
    * removes the listener and clears it.
    */
   private UndoManager undoManager;
   /**
    * Created in createMenuItems inside the undo branch and updated with canUndo and canRedo by
    * updateUndoRedo.
    */
   private dq undoRedoHelper;
   private int undoIconRes;
   private int iconColor;

   /**
    * All three constructors finish with initAttributes, so id, colors, icons, layout params and
    * grouping rule are set however the view is created.
    */
   public AnnotationCreationToolbar(Context context) {
      super(context);
      this.initAttributes(context);
   }

   public AnnotationCreationToolbar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initAttributes(context);
   }

   public AnnotationCreationToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initAttributes(context);
   }

   /**
    * The undo manager is held and listened to only when the fragment's configuration reports
    * ComponentActivity$3() true; otherwise updateUndoRedo returns at once and undo or redo clicks
    * do nothing.
    */
   private void attachUndoManager(AnnotationCreationController annotationCreationController) {
      PdfFragment fragment = annotationCreationController.getFragment();
      if (fragment.getConfiguration().ComponentActivity$3()) {
         this.undoManager = fragment.getUndoManager();
         this.undoManager.addOnUndoHistoryChangeListener(this);
      }

   }

   /**
    * Returns a fresh item list and, as a side effect, records tool pairs and custom ids by item
    * id, so a rebuild overwrites the same entries rather than duplicating them.
    */
   private List<ContextualToolbarMenuItem> createMenuItems() {
      Context context = this.getContext();
      this.closeItem.setIconColor(this.iconColor);
      i9 features = uf.j();
      PdfConfiguration configuration;
      // With no controller the configuration stays null, and each availability check below treats
      // null as allowing everything.
      if (this.controller != null) {
         configuration = this.controller.getConfiguration();
      } else {
         configuration = null;
      }

      ArrayList<ContextualToolbarMenuItem> items = new ArrayList<>(20);
      TypedArray attributes = context.getTheme().obtainStyledAttributes((AttributeSet)null, ATTRS, 2130969485, 0);
      AnnotationCreationToolMenuItem[] toolItems = AnnotationCreationToolMenuItem.values();
      int count = toolItems.length;

      Drawable icon;
      for(int index = 0; index < count; ++index) {
         AnnotationCreationToolMenuItem toolItem = toolItems[index];
         // Availability is what features.a returns for the configuration and the item's
         // AudioAttributesCompatParcelizer value; the eraser needs two separate checks.
         boolean available;
         // Example: a configuration whose INK check fails makes the eraser unavailable even when
         // the ERASER check passes.
         if (toolItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
            // the eraser needs both ink annotations and the eraser tool
            if (configuration != null && (!features.a(configuration, AnnotationType.INK) || !features.a(configuration, AnnotationTool.ERASER))) {
               available = false;
            } else {
               available = true;
            }
         } else if (configuration != null && !features.a(configuration, toolItem.AudioAttributesCompatParcelizer)) {
            available = false;
         } else {
            available = true;
         }

         // The icon resource is read from the theme at the item's MediaBrowserCompat$ItemReceiver
         // index, falling back to RemoteActionCompatParcelizer; an item whose drawable loads as
         // null is skipped and gets no map entry either.
         if (available && (icon = DrawableLoader.getDrawable(context, attributes.getResourceId(toolItem.MediaBrowserCompat$ItemReceiver, toolItem.RemoteActionCompatParcelizer))) != null) {
            items.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, toolItem.write, icon, ye.a(context, toolItem.AudioAttributesImplApi26Parcelizer, (String)null), this.iconColor, this.selectedColor, ContextualToolbarMenuItem.Position.START, true));
            // Stores the tool pair under the item id so that clicks, selection and color updates
            // can map back to it.
            this.toolByItemId.put(toolItem.write, new Pair<>(toolItem.AudioAttributesCompatParcelizer, toolItem.IconCompatParcelizer));
            if (toolItem.AudioAttributesImplBaseParcelizer) {
               this.customToolItemIds.add(toolItem.write);
            }
         }
      }

      // Recycled only after the loop, because each iteration reads its icon resource from these
      // attributes.
      attributes.recycle();
      // The undo and redo items exist only when there is no configuration or ComponentActivity$3()
      // is true, the same flag attachUndoManager checks.
      if (configuration == null || configuration.ComponentActivity$3()) {
         icon = DrawableLoader.getDrawable(context, this.undoIconRes);
         String undoTitle = ye.a(context, 2132017788, (String)null);
         ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
         items.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_undo, icon, undoTitle, this.iconColor, this.selectedColor, position, false));
         // The redo item additionally requires startActivityForResult() to be true.
         if (configuration == null || configuration.startActivityForResult()) {
            items.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_redo, DrawableLoader.getDrawable(context, this.redoIconRes), ye.a(context, 2132017714, (String)null), this.iconColor, this.selectedColor, position, false));
         }

         boolean undoEnabled;
         // Inside this branch undoEnabled always comes out true; only redoEnabled can differ,
         // following startActivityForResult().
         if (configuration == null || configuration.ComponentActivity$3()) {
            undoEnabled = true;
         } else {
            undoEnabled = false;
         }

         boolean redoEnabled;
         if (configuration == null || configuration.startActivityForResult()) {
            redoEnabled = true;
         } else {
            redoEnabled = false;
         }

         this.undoRedoHelper = new dq(context, undoEnabled, redoEnabled, this.undoIconRes, this.redoIconRes);
         // Reuses the undo item id but takes undoRedoHelper as its icon; it becomes the only
         // sub-item of the group built next.
         ContextualToolbarMenuItem undoRedoItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_undo, this.undoRedoHelper, ye.a(context, 2132017788, (String)null), this.iconColor, this.selectedColor, position, false);
         ContextualToolbarMenuItem undoRedoGroup = ContextualToolbarMenuItem.read(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, position, false, new ArrayList<>(), undoRedoItem);
         // With both flags false the group neither opens a submenu on click nor closes one;
         // onMenuItemClicked handles its id exactly like undo.
         undoRedoGroup.setOpenSubmenuOnClick(false);
         undoRedoGroup.setCloseSubmenuOnItemClick(false);
         items.add(undoRedoGroup);
         // Runs after undoRedoHelper exists, so the visibility and helper state match the current
         // history; it returns early when no undo manager is attached.
         this.updateUndoRedo();
      }

      // Always appended last, at the END position; it starts hidden (4 is View.INVISIBLE) until
      // updatePickerItem decides to show it.
      ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_picker, h5.a(context, this.iconColor, this.selectedColor), ye.a(context, 2132017582, (String)null), this.iconColor, this.selectedColor, ContextualToolbarMenuItem.Position.END, false);
      // Tinting is off so the toolbar does not recolor the icon built from iconColor and the
      // selected or controller color.
      pickerItem.setTintingEnabled(false);
      pickerItem.setVisibility(4);
      items.add(pickerItem);
      return items;
   }

   /**
    * Returns the mapper's pair when it has one for the id, otherwise the built-in pair, or null
    * when neither knows the id.
    */
   private Pair<AnnotationTool, AnnotationToolVariant> getToolForItem(int itemId) {
      Pair<AnnotationTool, AnnotationToolVariant> mappedTool = null;
      if (this.toolMapper != null) {
         mappedTool = this.toolMapper.getItemToolMap().get(itemId);
      }

      Pair<AnnotationTool, AnnotationToolVariant> tool = mappedTool;
      if (mappedTool == null) {
         tool = this.toolByItemId.get(itemId);
      }

      return tool;
   }

   private void initAttributes(Context context) {
      this.setId(R.id.pspdf__annotation_creation_toolbar);
      // Uses the same default style attribute as createMenuItems, so both read one theme style.
      TypedArray attributes = context.getTheme().obtainStyledAttributes((AttributeSet)null, ATTRS, 2130969485, 0);
      int iconColorIndex = StyleableResources.Styleable.annotationCreationToolbarIconColor;
      // Colors fall back to toolbarItemBackground() and toolbarSelectedColor(); undo and redo
      // icons fall back to the bundled drawables.
      this.iconColor = attributes.getColor(6, this.toolbarItemBackground());
      int selectedColorIndex = StyleableResources.Styleable.annotationCreationToolbarSelectedIconColor;
      this.selectedColor = attributes.getColor(7, this.toolbarSelectedColor());
      int undoIconIndex = StyleableResources.Styleable.annotationCreationToolbarUndoIcon;
      this.undoIconRes = attributes.getResourceId(27, R.drawable.pspdf__ic_undo);
      int redoIconIndex = StyleableResources.Styleable.annotationCreationToolbarRedoIcon;
      this.redoIconRes = attributes.getResourceId(19, R.drawable.pspdf__ic_redo);
      attributes.recycle();
      this.closeItem.setIconColor(this.iconColor);
      this.applyIconColor(this.iconColor);
      this.setDraggable(true);
      ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition;
      // The default is LEFT when l6.a(context, 540) returns true and TOP otherwise; a position
      // saved in ToolbarPreferences overrides either.
      if (l6.a(this.getContext(), 540)) {
         defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
      } else {
         defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
      }

      ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarPreferences.getInstance(this.getContext()).getToolbarPosition(this, defaultPosition);
      // All positions are allowed, so the user may drag the toolbar to any edge.
      this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
      this.setMenuItemGroupingRule(new AnnotationCreationGroupingRule(this.getContext()));
      this.setUseBackButtonForCloseWhenHorizontal(false);
   }

   /**
    * When a mapper exists and isMappingEnabled() is true, every id counts as custom; otherwise
    * only ids recorded in customToolItemIds do.
    */
   private boolean isCustomToolItem(int itemId) {
      boolean isCustom;
      if (this.toolMapper != null) {
         isCustom = this.toolMapper.isMappingEnabled();
      } else {
         isCustom = false;
      }

      if (!isCustom) {
         isCustom = this.customToolItemIds.contains(itemId);
      }

      return isCustom;
   }

   /**
    * An id is a tool item if it maps to a tool directly, or if it names a group in the list with
    * at least one sub-item that is a tool item, checked recursively.
    */
   private boolean isToolItem(int itemId, List<ContextualToolbarMenuItem> items) {
      if (this.getToolForItem(itemId) != null) {
         return true;
      } else {
         ContextualToolbarMenuItem item = this.findItemInList(itemId, items);
         boolean isTool = false;
         if (item != null && item.MediaBrowserCompat$CustomActionResultReceiver != null && !item.MediaBrowserCompat$CustomActionResultReceiver.isEmpty()) {
            // the group is a tool item if any of its sub-items is one
            for (ContextualToolbarMenuItem subItem : item.MediaBrowserCompat$CustomActionResultReceiver) {
               // Once isTool is true, the short-circuit skips further recursive calls, though the
               // loop still walks the remaining sub-items.
               isTool = isTool || this.isToolItem(subItem.getId(), item.MediaBrowserCompat$CustomActionResultReceiver);
            }
         }

         return isTool;
      }
   }

   /**
    * The icon is redrawn with the controller's current color only while the picker is shown;
    * INVISIBLE rather than GONE keeps its space in the layout.
    */
   private void updatePickerItem() {
      if (this.controller != null) {
         boolean displayPicker = this.controller.shouldDisplayPicker();
         ContextualToolbarMenuItem pickerItem = this.findItem(R.id.pspdf__annotation_creation_toolbar_item_picker);
         if (pickerItem != null && displayPicker) {
            pickerItem.setIcon(h5.a(this.getContext(), this.iconColor, this.controller.getColor()));
         }

         int visibility = 4;
         if (displayPicker) {
            visibility = 0;
         }

         this.setItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, visibility);
      }

   }

   /**
    * Refreshes undo and redo and the picker, selects the item matching the active tool and variant
    * or clears the selection for NONE, then recolors every item.
    */
   private void updateSelection() {
      if (this.controller != null) {
         this.updateUndoRedo();
         this.updatePickerItem();
         if (this.controller != null) {
            AnnotationTool activeTool = this.controller.getActiveAnnotationTool();
            AnnotationToolVariant activeVariant = this.controller.getActiveAnnotationToolVariant();
            // A null tool or variant skips selection but still falls through to the color update;
            // an unmatched pair leaves the previous selection untouched.
            if (activeTool != null && activeVariant != null) {
               if (activeTool == AnnotationTool.NONE) {
                  this.clearSelection();
               } else {
                  Integer itemId = this.findItemIdForTool(new Pair<>(activeTool, activeVariant));
                  if (itemId != null) {
                     ContextualToolbarMenuItem item = this.findItem(itemId);
                     if (item != null) {
                        this.selectItem(item);
                     }
                  }
               }
            }
         }

         this.updateItemColors(this.menuItems);
      }
   }

   /**
    * Example: with both actions enabled, canUndo true and canRedo false, the group and undo item
    * show while the redo item hides.
    */
   private void updateUndoRedo() {
      if (this.undoManager != null) {
         PdfConfiguration configuration;
         if (this.controller != null) {
            configuration = this.controller.getConfiguration();
         } else {
            configuration = null;
         }

         boolean undoEnabled;
         if (configuration == null || configuration.ComponentActivity$3()) {
            undoEnabled = true;
         } else {
            undoEnabled = false;
         }

         boolean redoEnabled;
         if (configuration == null || configuration.startActivityForResult()) {
            redoEnabled = true;
         } else {
            redoEnabled = false;
         }

         boolean canUndo = this.undoManager.canUndo();
         boolean canRedo = this.undoManager.canRedo();
         // The non-short-circuit & binds tighter than |, so this reads as (undoEnabled and
         // canUndo) or (redoEnabled and canRedo).
         this.setItemVisible(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, undoEnabled & canUndo | redoEnabled & canRedo);
         this.setItemVisible(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
         this.setItemVisible(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
         this.undoRedoHelper.b(canUndo);
         this.undoRedoHelper.a(canRedo);
      }
   }

   /**
    * Reverse lookup that compares both pair members; the mapper's match is preferred, and
    * toolByItemId is scanned only when the mapper gives none.
    */
   private Integer findItemIdForTool(Pair<AnnotationTool, AnnotationToolVariant> tool) {
      Integer itemId = null;
      if (this.toolMapper != null) {
         SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> itemToolMap = this.toolMapper.getItemToolMap();

         // Every entry is scanned, so when several ids share a pair the last key in ascending
         // SparseArray order wins.
         for(int index = 0; index < itemToolMap.size(); ++index) {
            int key = itemToolMap.keyAt(index);
            if (itemToolMap.get(key).equals(tool)) {
               itemId = key;
            }
         }
      }

      if (itemId == null) {
         for(int index = 0; index < this.toolByItemId.size(); ++index) {
            int key = this.toolByItemId.keyAt(index);
            if (this.toolByItemId.get(key).equals(tool)) {
               itemId = key;
            }
         }
      }

      return itemId;
   }

   @Override
   public final List<ContextualToolbarMenuItem> onPrepareMenuItems(List<ContextualToolbarMenuItem> items) {
      // Tool history order sets the default sub-item of each tool group; an earlier index ranks
      // higher.
      List<Pair<AnnotationTool, AnnotationToolVariant>> toolHistory = ToolbarPreferences.getInstance(this.getContext()).getToolHistory();

      for (ContextualToolbarMenuItem item : items) {
         // Example: history [(INK, a), (HIGHLIGHT, b)] and a group holding items for HIGHLIGHT/b
         // and INK/a gives the INK item, at index 0.
         if (this.isToolItem(item.getId(), items) && item.MediaBrowserCompat$CustomActionResultReceiver != null && !item.MediaBrowserCompat$CustomActionResultReceiver.isEmpty()) {
            int bestIndex = Integer.MAX_VALUE;
            ContextualToolbarMenuItem preferredItem = null;

            // the sub-item whose tool comes first in the history becomes the default
            for (ContextualToolbarMenuItem subItem : item.MediaBrowserCompat$CustomActionResultReceiver) {
               // Sub-items with no tool give a null pair, which indexOf reports as -1 unless the
               // history holds a null, so they are never preferred.
               int historyIndex = toolHistory.indexOf(this.getToolForItem(subItem.getId()));
               if (historyIndex != -1 && historyIndex < bestIndex) {
                  bestIndex = historyIndex;
                  preferredItem = subItem;
               }
            }

            if (preferredItem != null) {
               item.setDefaultSelectedMenuItem(preferredItem);
            } else if (item.AudioAttributesCompatParcelizer == null) {
               item.setDefaultSelectedMenuItem(item.MediaBrowserCompat$CustomActionResultReceiver.get(0));
            }
         }
      }

      // The posted runnable runs on a later animation frame instead of during this preparation
      // pass.
      this.postOnAnimation(new AnnotationCreationToolbarBytes(this));
      return items;
   }

   @Override
   public final boolean isControllerBound() {
      boolean bound;
      if (this.controller != null) {
         bound = true;
      } else {
         bound = false;
      }

      return bound;
   }

   /**
    * Does nothing when no controller is bound, so bindController can call it unconditionally; menu
    * items and maps are left as they are.
    */
   public final void unbindController() {
      if (this.controller != null) {
         this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
         this.controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
         this.controller = null;
         if (this.undoManager != null) {
            this.undoManager.removeOnUndoHistoryChangeListener(this);
            this.undoManager = null;
         }
      }

   }

   @Override
   protected final void onMenuItemClicked(ContextualToolbarMenuItem menuItem) {
      // The branches below dereference controller, so a controller must be bound before any click
      // reaches here.
      ik.b(this.controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
      // The toggle flag comes from the clicked item, while the action uses its
      // AudioAttributesCompatParcelizer item when the clicked item is a group.
      boolean toggleable = menuItem.write;
      ContextualToolbarMenuItem item = menuItem;
      if (menuItem.AudioAttributesCompatParcelizer != null) {
         item = menuItem.AudioAttributesCompatParcelizer;
      }

      // Disabled items are ignored entirely.
      if (item.isEnabled()) {
         if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            this.controller.toggleAnnotationInspector();
         } else if (item == this.closeItem) {
            this.controller.exitActiveMode();
         } else if (item.getId() != R.id.pspdf__annotation_creation_toolbar_item_undo && item.getId() != R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
               if (this.undoManager != null && this.undoManager.canRedo()) {
                  this.undoManager.redo();
               }
            } else {
               Pair<AnnotationTool, AnnotationToolVariant> tool = this.getToolForItem(item.getId());
               if (tool != null) {
                  AnnotationTool annotationTool = tool.first;
                  AnnotationToolVariant toolVariant = tool.second;
                  // Clicking a NONE item while no tool is active changes nothing.
                  if (this.controller.getActiveAnnotationTool() != AnnotationTool.NONE || annotationTool != AnnotationTool.NONE) {
                     boolean alreadyActive;
                     if (annotationTool == this.controller.getActiveAnnotationTool() && toolVariant.equals(this.controller.getActiveAnnotationToolVariant())) {
                        alreadyActive = true;
                     } else {
                        alreadyActive = false;
                     }

                     // Example: with INK/v active, clicking the INK/v item switches to NONE when
                     // its write flag is true, and re-applies INK/v when it is false.
                     if (alreadyActive && toggleable) {
                        annotationTool = AnnotationTool.NONE;
                     }

                     AnnotationToolVariant variant;
                     if (annotationTool == AnnotationTool.NONE) {
                        // NONE is always paired with the AudioAttributesCompatParcelizer()
                        // variant, not the item's own variant.
                        variant = AnnotationToolVariant.AudioAttributesCompatParcelizer();
                     } else {
                        variant = toolVariant;
                     }

                     this.controller.changeAnnotationCreationMode(annotationTool, variant);
                  }
               }
            }
         } else if (this.undoManager != null && this.undoManager.canUndo()) {
            this.undoManager.undo();
         }
      }

   }

   @Override
   public void onAnnotationCreationModeSettingsChange(AnnotationCreationController annotationCreationController) {
      this.updatePickerItem();
      if (this.controller != null) {
         AnnotationTool activeTool = this.controller.getActiveAnnotationTool();
         AnnotationToolVariant activeVariant = this.controller.getActiveAnnotationToolVariant();
         if (activeTool != null && activeVariant != null) {
            Pair<AnnotationTool, AnnotationToolVariant> tool = new Pair<>(activeTool, activeVariant);
            Integer itemId = this.findItemIdForTool(tool);
            if (itemId != null) {
               Integer groupId = null;

               for (ContextualToolbarMenuItem menuItem : this.menuItems) {
                  if (menuItem.AudioAttributesCompatParcelizer != null && menuItem.AudioAttributesCompatParcelizer.getId() == itemId) {
                     groupId = menuItem.getId();
                  }
               }

               ContextualToolbarMenuItem item = this.findItem(itemId);
               ContextualToolbarMenuItem groupItem = null;
               if (groupId != null) {
                  groupItem = this.findItem(groupId);
               }

               // Custom items show the controller's live color and thickness, whereas
               // updateItemColors reads stored AnnotationPreferences values.
               if (this.isCustomToolItem(itemId)) {
                  int color = this.controller.getColor();
                  float thickness = this.controller.getThickness();
                  if (item != null) {
                     item.RemoteActionCompatParcelizer(color, thickness);
                  }

                  if (groupItem != null) {
                     groupItem.RemoteActionCompatParcelizer(color, thickness);
                  }
               } else {
                  if (item != null) {
                     // Non-custom items get their customization read and IconCompatParcelizer
                     // fields and MediaBrowserCompat$ItemReceiver flag cleared before
                     // RemoteActionCompatParcelizer() is called.
                     ContextualToolbarMenuItem.RemoteActionCompatParcelizer customization = item.AudioAttributesImplBaseParcelizer;
                     customization.read = null;
                     customization.IconCompatParcelizer = null;
                     item.MediaBrowserCompat$ItemReceiver = false;
                     item.RemoteActionCompatParcelizer();
                  }

                  if (groupItem != null) {
                     ContextualToolbarMenuItem.RemoteActionCompatParcelizer customization = groupItem.AudioAttributesImplBaseParcelizer;
                     customization.read = null;
                     customization.IconCompatParcelizer = null;
                     groupItem.MediaBrowserCompat$ItemReceiver = false;
                     groupItem.RemoteActionCompatParcelizer();
                  }
               }
            }
         }
      }

   }

   @Override
   public void onChangeAnnotationCreationMode(AnnotationCreationController annotationCreationController) {
      this.updateSelection();
   }

   @Override
   public void onEnterAnnotationCreationMode(AnnotationCreationController annotationCreationController) {
   }

   @Override
   public void onExitAnnotationCreationMode(AnnotationCreationController annotationCreationController) {
   }

   /**
    * Does not rebuild items; the new mapper takes effect at the next lookup, since every lookup
    * reads this field.
    */
   public void setItemToAnnotationToolMapper(ItemToolMapper toolMapper) {
      this.toolMapper = toolMapper;
   }

   @Override
   public final void onUndoHistoryChanged() {
      this.updateUndoRedo();
   }

   /**
    * Children are colored before their group; a group takes the tool of its
    * AudioAttributesCompatParcelizer item, and any item without a custom tool has its
    * customization cleared.
    */
   final void updateItemColors(List<ContextualToolbarMenuItem> items) {
      if (this.controller != null) {
         for (ContextualToolbarMenuItem item : items) {
            boolean hasSubItems;
            if (item.MediaBrowserCompat$CustomActionResultReceiver != null && !item.MediaBrowserCompat$CustomActionResultReceiver.isEmpty()) {
               hasSubItems = true;
            } else {
               hasSubItems = false;
            }

            if (hasSubItems) {
               this.updateItemColors(item.MediaBrowserCompat$CustomActionResultReceiver);
            }

            if (item.MediaBrowserCompat$CustomActionResultReceiver != null && !item.MediaBrowserCompat$CustomActionResultReceiver.isEmpty()) {
               hasSubItems = true;
            } else {
               hasSubItems = false;
            }

            Pair<AnnotationTool, AnnotationToolVariant> tool;
            if (hasSubItems) {
               View selectedView = item.AudioAttributesCompatParcelizer;
               if (selectedView != null && this.isCustomToolItem(selectedView.getId())) {
                  tool = this.getToolForItem(selectedView.getId());
               } else {
                  tool = null;
               }
            } else if (this.isCustomToolItem(item.getId())) {
               tool = this.getToolForItem(item.getId());
            } else {
               tool = null;
            }

            if (tool != null) {
               AnnotationPreferences preferences = this.controller.getAnnotationPreferences();
               // Values come from AnnotationPreferences per tool and variant, so each item
               // previews its own stored settings rather than the active tool's.
               item.RemoteActionCompatParcelizer(preferences.getColor(tool.first, tool.second), preferences.getThickness(tool.first, tool.second));
            } else {
               ContextualToolbarMenuItem.RemoteActionCompatParcelizer customization = item.AudioAttributesImplBaseParcelizer;
               customization.read = null;
               customization.IconCompatParcelizer = null;
               item.MediaBrowserCompat$ItemReceiver = false;
               item.RemoteActionCompatParcelizer();
            }
         }

      }
   }

   /**
    * Order matters: unbinding drops the previous controller's listeners, the undo manager is
    * attached before createMenuItems calls updateUndoRedo, and selection runs last once the items
    * exist.
    */
   public final void bindController(AnnotationCreationController annotationCreationController) {
      this.unbindController();
      this.controller = annotationCreationController;
      annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
      this.controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
      this.attachUndoManager(this.controller);
      this.setMenuItems(this.createMenuItems());
      this.updateSelection();
   }

   /**
    * Supplies an external id to tool map that every lookup checks before the built-in one;
    * isMappingEnabled() true makes isCustomToolItem treat every item as custom.
    */
   public interface ItemToolMapper {
      SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getItemToolMap();

      boolean isMappingEnabled();
   }
}
