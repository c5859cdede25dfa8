package inflaters;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

import o.RowRenderer;
import o.SessionRowRenderer;

/**
 * Base of the session row inflaters in this package: the session row renderer (o.SessionRowRenderer) under the
 * names these inflaters use. bindView fills a row's content (title, subtitle, image, badge), saveState applies
 * the row theme; subclasses extend both.
 */
public abstract class RowInflaterBase extends SessionRowRenderer<InflaterBase.ViewHolder, BaseSessionRowInfo> {
  protected static final String TAG = RowInflaterBase.class.getSimpleName();

  /** Fills the row's common content. */
  public void bindView(InflaterBase.ViewHolder holder, BaseRowInfo info) {
    super.bindData(holder, info);
  }

  /** Applies the row theme to the row's common views. */
  public void saveState(InflaterBase.ViewHolder holder, BaseRowInfo info) {
    super.applyTheme(holder, info);
  }

  @Override
  public final void bindData(RowRenderer.RowHolder holder, BaseRowInfo info) {
    bindView((InflaterBase.ViewHolder) holder, info);
  }

  @Override
  public final void applyTheme(RowRenderer.RowHolder holder, BaseRowInfo info) {
    saveState((InflaterBase.ViewHolder) holder, info);
  }

  /** The row theme of the doc's session row type. */
  protected JsonNode getThemeNode() {
    return getRowTheme();
  }

  /** The row theme's "separator" entry. */
  protected JsonNode getSeparatorTheme() {
    return getRowTheme().path("separator");
  }

  public static class RowViewHolder extends InflaterBase.ViewHolder {
    public RowViewHolder(View itemView) {
      super(itemView);
    }
  }
}
