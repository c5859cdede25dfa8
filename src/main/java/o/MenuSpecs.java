/*
 * Holds four fixed layouts for the document editing toolbar, each a list of MenuItemSpec entries
 * that a MenuFilter subclass can return from getSpecs. Every layout starts with remove and
 * duplicate and ends with done. The larger layouts move actions out of the more group: regular
 * puts rotate at top level, wide also puts import there, and full lists export, undo and redo at
 * top level too, with no group.
 */
package o;

import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuSpecs {
   /**
    * Four entries, with five of the actions behind the more group.
    */
   public static final List<MenuItemSpec> compact = new ArrayList<>(4);
   public static final List<MenuItemSpec> regular = new ArrayList<>(5);
   public static final List<MenuItemSpec> wide = new ArrayList<>(6);
   /**
    * Holds eight entries and no group, so MenuFilter only looks up single items for it and never
    * builds a group item.
    */
   public static final List<MenuItemSpec> full = new ArrayList<>(7);

   static {
      compact.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages));
      compact.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
      // In MenuFilter only the child ids found in the input are kept, in this order, and the whole
      // group is dropped if none are found.
      compact.add(
         new MenuItemSpec(
            R.id.pspdf__document_editing_toolbar_group_more,
            new int[]{
               R.id.pspdf__document_editing_toolbar_item_rotate_pages,
               R.id.pspdf__document_editing_toolbar_item_import_document,
               R.id.pspdf__document_editing_toolbar_item_export_pages,
               R.id.pspdf__document_editing_toolbar_item_undo,
               R.id.pspdf__document_editing_toolbar_item_redo
            }
         )
      );
      // Done is the last entry in every layout.
      compact.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_done));
      regular.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages));
      regular.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
      regular.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
      // Same children as the compact group except rotate, which is a top-level entry here.
      regular.add(
         new MenuItemSpec(
            R.id.pspdf__document_editing_toolbar_group_more,
            new int[]{
               R.id.pspdf__document_editing_toolbar_item_import_document,
               R.id.pspdf__document_editing_toolbar_item_export_pages,
               R.id.pspdf__document_editing_toolbar_item_undo,
               R.id.pspdf__document_editing_toolbar_item_redo
            }
         )
      );
      regular.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_done));
      wide.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages));
      wide.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
      wide.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
      wide.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_import_document));
      // Only export, undo and redo stay grouped in this layout.
      wide.add(
         new MenuItemSpec(
            R.id.pspdf__document_editing_toolbar_group_more,
            new int[]{
               R.id.pspdf__document_editing_toolbar_item_export_pages,
               R.id.pspdf__document_editing_toolbar_item_undo,
               R.id.pspdf__document_editing_toolbar_item_redo
            }
         )
      );
      wide.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_done));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_import_document));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_export_pages));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_undo));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_redo));
      full.add(new MenuItemSpec(R.id.pspdf__document_editing_toolbar_item_done));
   }
}
