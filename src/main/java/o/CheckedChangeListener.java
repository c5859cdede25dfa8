package o;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private CheckedCallback callback;

  /**
   * Creates checked change listener.
   * @param callback Callback for the checked change.
   */
  public CheckedChangeListener(CheckedCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only the new checked state is forwarded and the button is dropped. A null callback throws
    // here.
    callback.onCheckedStateChanged(isChecked);
  }
}
