/*
 * Focus listener that, when its edit text gains focus, selects the text from the start up to the
 * last occurrence of the suffix.
 */
package o;

import android.view.View;

public final class SelectAllOnFocusListener implements View.OnFocusChangeListener {

  private SuffixEditText editText;

  @Override public final void onFocusChange(View v, boolean hasFocus) {
    SuffixEditText editText = this.editText;
    if (hasFocus) {
      // For the text "12 kg" with suffix " kg", lastIndexOf returns 2, so the selection covers
      // "12".
      editText.setSelection(0, editText.getText().toString().lastIndexOf(editText.suffix));
    }
  }

  public SelectAllOnFocusListener(SuffixEditText editText) {
    this.editText = editText;
  }
}
