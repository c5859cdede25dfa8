package inflaters;

import android.view.View;

import o.SessionRowRenderer;

/**
 * The holder type the inflaters package names; a session row holder (o.SessionRowRenderer.ViewHolder) whose
 * title, subtitle, image and badge views the inflater fills in createHolder.
 */
public final class InflaterBase {
  private InflaterBase() {
  }

  public static class ViewHolder extends SessionRowRenderer.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
