/*
 * Click handler that moves the dialog's pattern pager to the index given at construction, passing
 * true to setCurrentItem.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PageTabListener implements View.OnClickListener {
  private NewPageDialog.read dialog;
  private int position;

  public final void onClick(View view) {
    NewPageDialog.read page = this.dialog;
    int index = this.position;
    page.this$0.patternsViewPager.setCurrentItem(index, true);
  }

  public PageTabListener(NewPageDialog.read pageDialog, int i) {
    this.dialog = pageDialog;
    this.position = i;
  }
}
