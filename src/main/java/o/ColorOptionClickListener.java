/*
 * Handles a click on a color row of the new-page dialog's list: it stores the color option at the
 * row's adapter position, then refreshes the page background color for that position.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorOptionClickListener implements View.OnClickListener {
    private NewPageDialog.write holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.this$0.colorOption = NewPageDialog.ColorOption.values()[this.holder.getAdapterPosition()];
        this.holder.this$0.refreshPageBackgroundColor(this.holder.getAdapterPosition());
    }

    public ColorOptionClickListener(NewPageDialog.write holder) {
        this.holder = holder;
    }
}
