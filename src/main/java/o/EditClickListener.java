/*
 * Forwards each click to the edit listener of the given holder, read at click time; the clicked
 * view is ignored.
 */
package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    private EditActionHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.editListener.onEditClicked();
    }

    public EditClickListener(EditActionHolder editActionHolder) {
        this.holder = editActionHolder;
    }
}
