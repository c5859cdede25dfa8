/*
 * Navigation context for a document screen that adds nothing to NavView beyond its constructor; it
 * keeps no view holder, so getViewHolder returns null and callers must allow for that.
 */
package o;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavContext extends NavView<DocumentNavDoc, DocumentNavFragment> {
    public DocumentNavContext(DocumentNavFragment documentNavFragment, DocumentNavDoc documentNavDoc, ViewGroup viewGroup) {
        super(documentNavFragment, documentNavDoc, viewGroup);
    }

    @Override // o.NavView
    public final NavView.ViewHolder getViewHolder() {
        return null;
    }
}
