/*
 * Click listener that ignores the clicked view and passes its stored ClickTarget to the static
 * ClickTarget.handleClick.
 */
package o;

import android.view.View;

public final class ReadTreeClickListener implements View.OnClickListener {

  private ClickTarget readTree;

  public ReadTreeClickListener(ClickTarget readTree) {
    this.readTree = readTree;
  }

  @Override public final void onClick(View v) {
    ClickTarget.handleClick(readTree);
  }
}
