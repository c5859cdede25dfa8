/*
 * Builds SessionRowInfo objects from render values for the session row inflater. All three build
 * methods go through fillSessionRowInfo, so each path yields the same fields. That method lets the
 * superclass build the base session info, then adds the tag, color, start and registered strings,
 * each read by its key.
 */
package inflaters;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

import o.SessionRowCreator;

/**
 * Factory class for building RowInfo instances for the session row inflater.
 */
public final class SessionRowInfoFactory extends SessionRowCreator {
  @Override
  public final RowInfo createInfoObject() {
    // Returns a new, unfilled SessionRowInfo, just as newRowInfo does below.
    return new SessionRowInfo();
  }

  @Override
  public final BaseRowInfo newRowInfo() {
    return new SessionRowInfo();
  }

  @Override
  public final BaseSessionRowInfo createSessionRowInfo(RenderValues renderValues) {
    return fillSessionRowInfo(renderValues);
  }

  @Override
  public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
    return fillSessionRowInfo(renderValues);
  }

  @Override
  public final RowInfo preCalculateRow(RenderValues renderValues) {
    return fillSessionRowInfo(renderValues);
  }

  private SessionRowInfo fillSessionRowInfo(RenderValues renderValues) {
    // The cast holds only when the superclass returns a SessionRowInfo; any other type throws
    // ClassCastException.
    SessionRowInfo rowInfo = (SessionRowInfo) super.createSessionRowInfo(renderValues);
    rowInfo.tag = renderString(renderValues, "tag");
    rowInfo.tagColor = renderString(renderValues, "tag_color");
    rowInfo.tagTitleColor = renderString(renderValues, "tag_title_color");
    rowInfo.tagBorderColor = renderString(renderValues, "tag_border_color");
    rowInfo.trackIndicatorColor = renderString(renderValues, "track_indicator_color");
    rowInfo.start = renderString(renderValues, "start");
    // Kept as a string here; bindView in the inflater parses it to decide whether the check image
    // shows.
    rowInfo.registered = renderString(renderValues, "registered");
    return rowInfo;
  }
}
