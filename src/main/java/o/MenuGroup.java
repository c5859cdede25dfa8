/*
 * Describes a toolbar menu group by its resource id and optional item ids. The constructor checks
 * the id against a fixed list of group ids. An unlisted id that comes with item ids produces a
 * logged warning, and three known item ids are rewritten to their matching group ids. The id is
 * never rejected.
 */
package o;

import android.content.Context;
import android.util.Log;

import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;
import com.prirero.givdemo15.R;

import java.util.Arrays;
import java.util.List;

public final class MenuGroup {
    /**
     * Ids accepted without any warning; contains compares boxed Integer values, so id is boxed for
     * the check.
     */
    private static final List<Integer> VALID_IDS = Arrays.asList(new Integer[]{R.id.pspdf__annotation_creation_toolbar_group_markup, R.id.pspdf__annotation_creation_toolbar_group_drawing, R.id.pspdf__annotation_creation_toolbar_group_writing, R.id.pspdf__annotation_creation_toolbar_group_multimedia, R.id.pspdf__annotation_creation_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_copy_cut, R.id.pspdf__annotation_editing_toolbar_group_inspector, R.id.pspdf__annotation_editing_toolbar_group_edit_share, R.id.pspdf__document_editing_toolbar_group_more});
    public final int[] itemIds;
    public final int id;

    public MenuGroup(int id) {
        // With null item ids the check below is skipped entirely, so the id is stored exactly as
        // given.
        this(id, (int[])null);
    }

    public MenuGroup(int id, int[] itemIds) {
        // Both conditions must hold: an unlisted id with null itemIds is kept with no warning and
        // no remapping.
        if (!VALID_IDS.contains(id) && itemIds != null) {
            Context context = uf.e();
            String entryName;
            String validIds;
            // uf.e can return null; then the message uses the name unknown and a fixed text about
            // the valid id prefixes.
            if (context != null) {
                entryName = context.getResources().getResourceEntryName(id);
                validIds = v.a("are ").append(ul.a(VALID_IDS, context)).toString();
            } else {
                entryName = "unknown";
                validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            }

            String message = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", entryName, validIds);
            // The exception is only logged, not thrown: invalid ids are still accepted.
            Log.w("MenuGroup", message, new IllegalArgumentException(message));
            // Item ids passed in place of group ids are mapped to their groups.
            if (id == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                id = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                id = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (id == R.id.pspdf__document_editing_toolbar_item_more) {
                id = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }

        this.id = id;
        this.itemIds = itemIds;
    }
}
