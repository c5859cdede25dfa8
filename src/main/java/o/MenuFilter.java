/*
 * Turns a list of contextual toolbar items into a laid-out list. A subclass supplies MenuItemSpec
 * entries for the given capacity, and filter resolves each spec's id against the input items,
 * including items already nested in sub-menus. Specs with child ids become group items holding
 * whichever children were found, either reusing an existing group item or building a new one. The
 * assembled list then goes through the base class filter with the same capacity.
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MenuFilter extends BaseMenuFilter {
   protected MenuFilter(Context context) {
      super(context);
   }

   // Looks up an item by id among the top-level items and their direct sub-menu items.
   private static ContextualToolbarMenuItem findItem(List<ContextualToolbarMenuItem> list, int id) {
      Iterator iterator = list.iterator();

      ContextualToolbarMenuItem contextualToolbarMenuItem;
      while (true) {
         if (!iterator.hasNext()) {
            return null;
         }

         contextualToolbarMenuItem = (ContextualToolbarMenuItem)iterator.next();
         if (contextualToolbarMenuItem.getId() == id) {
            break;
         }

         // Sub-items are searched right after their parent, so with items [A id 5 holding B id 7,
         // C id 7] a search for 7 returns B, not the later top-level C.
         if (contextualToolbarMenuItem.MediaBrowserCompat$CustomActionResultReceiver != null) {
            Iterator subItemIterator = contextualToolbarMenuItem.MediaBrowserCompat$CustomActionResultReceiver.iterator();

            while (subItemIterator.hasNext()) {
               ContextualToolbarMenuItem item = (ContextualToolbarMenuItem)subItemIterator.next();
               if (item.getId() == id) {
                  return item;
               }
            }
         }
      }

      return contextualToolbarMenuItem;
   }

   @Override
   public final List<ContextualToolbarMenuItem> filter(List<ContextualToolbarMenuItem> list, int capacity) {
      List<MenuItemSpec> specs = this.getSpecs(capacity, list.size());
      ArrayList<ContextualToolbarMenuItem> result = new ArrayList<>(specs.size());
      Iterator specIterator = specs.iterator();

      while (true) {
         while (specIterator.hasNext()) {
            MenuItemSpec spec = (MenuItemSpec)specIterator.next();
            // A spec without child ids stands for a single item; if its id is not in the input, it
            // is skipped silently.
            if (spec.childIds == null) {
               ContextualToolbarMenuItem item = findItem(list, spec.id);
               if (item != null) {
                  result.add(item);
               }
            } else {
               ArrayList<ContextualToolbarMenuItem> children = new ArrayList<>(spec.childIds.length);
               int[] childIds = spec.childIds;
               int childCount = childIds.length;

               for(int index = 0; index < childCount; ++index) {
                  ContextualToolbarMenuItem child = findItem(list, childIds[index]);
                  if (child != null) {
                     children.add(child);
                  }
               }

               // A group is left out entirely when none of its child ids were found.
               if (!children.isEmpty()) {
                  ContextualToolbarMenuItem item = findItem(list, spec.id);
                  if (item == null) {
                     // No group item with this id exists in the input, so one is built from the
                     // found children, passing the first child and its field; it is set not to
                     // open its sub-menu on click.
                     item = ContextualToolbarMenuItem.read(spec.id, children.get(0).AudioAttributesImplApi21Parcelizer, this.getContext(), children, children.get(0));
                     item.setOpenSubmenuOnClick(false);
                  } else {
                     item.setSubMenuItems(children, item.AudioAttributesCompatParcelizer);
                  }

                  result.add(item);
               }
            }
         }

         return super.filter(result, capacity);
      }
   }

   public abstract List<MenuItemSpec> getSpecs(int capacity, int itemCount);
}
