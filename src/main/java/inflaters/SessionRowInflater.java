/*
 * Binds session rows in a list. createHolder looks up each session view once and caches it in a
 * SessionViewHolder. bindView fills the holder from a SessionRowInfo: tag text and tag colors,
 * start text, a track indicator color, and a check image that shows when the row is registered.
 * saveState applies theme styles to those views by theme key. Each method handles the base row
 * elements through the superclass first, then the session-specific views, and skips any view that
 * the holder has as null.
 */
package inflaters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.givdemo15.R;

import o.ErrorReporter;

/**
 * Inflates rows for sessions.
 *
 * Data for this row:
 * <ul>
 *   <li><b>tag</b>: Session tag, optional.</li>
 *   <li><b>start</b>: Custom start text, optional.</li>
 *   <li>Plus all the elements of {@link RowInflaterBase}.</li>
 * </ul>
 *
 * @see com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
 */
public final class SessionRowInflater extends RowInflaterBase {
  @Override
  public final InflaterBase.ViewHolder createHolder(View rowView) {
    // findViewById returns null when the layout lacks an id, so any of these fields may be null;
    // every later use checks for null first.
    SessionViewHolder holder = new SessionViewHolder(rowView);
    holder.titleView = (TextView) rowView.findViewById(R.id.title);
    holder.subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
    holder.imageView = (ImageView) rowView.findViewById(R.id.image);
    holder.badgeView = (TextView) rowView.findViewById(R.id.badge);
    holder.tagView = (TextView) rowView.findViewById(R.id.tag);
    holder.startView = (TextView) rowView.findViewById(R.id.start);
    holder.trackIndicatorView = rowView.findViewById(R.id.track_indicator);
    holder.checkView = (ImageView) rowView.findViewById(R.id.image_orange_check);
    holder.expanderView = (ImageView) rowView.findViewById(R.id.expander);
    holder.separatorView = rowView.findViewById(R.id.separator);

    return holder;
  }

  @Override
  public final void bindView(InflaterBase.ViewHolder holder, BaseRowInfo info) {
    // The casts expect a holder built by createHolder and an info of type SessionRowInfo; any
    // other type throws ClassCastException.
    SessionViewHolder viewHolder = (SessionViewHolder) holder;
    SessionRowInfo rowInfo = (SessionRowInfo) info;
    // The superclass binds the base row elements before the session-specific views are filled.
    super.bindView(viewHolder, rowInfo);

    String tag = rowInfo.tag;
    String tagColor = rowInfo.tagColor;
    String tagTitleColor = rowInfo.tagTitleColor;
    String tagBorderColor = rowInfo.tagBorderColor;
    String trackIndicatorColor = rowInfo.trackIndicatorColor;

    JsonNode theme = this.getThemeNode();

    if (viewHolder.tagView != null) {
      // TextUtils.isEmpty is true for both null and "", so either value hides the tag. INVISIBLE
      // keeps the tag's space in the layout, so rows with and without tags stay aligned.
      if (!TextUtils.isEmpty(tag)) {
        viewHolder.tagView.setText(tag);
        viewHolder.tagView.setVisibility(View.VISIBLE);
        // The tag's fill, border and title colors come from the row data and are applied over the
        // theme's "tag" style.
        Themer.styleTag("tag", viewHolder.tagView, theme, tagColor, tagBorderColor, tagTitleColor);
      } else {
        viewHolder.tagView.setVisibility(View.INVISIBLE);
      }
    }

    String startText = rowInfo.start;
    if (viewHolder.startView != null) {
      // As with the tag, a null or empty start text hides the view but keeps its space in the
      // layout.
      if (!TextUtils.isEmpty(startText)) {
        viewHolder.startView.setText(startText);
        viewHolder.startView.setVisibility(View.VISIBLE);
      } else {
        viewHolder.startView.setVisibility(View.INVISIBLE);
      }
    }

    // The track indicator falls back to the tag color when no own color is set.
    ThemeHelper themeHelper = ThemeHelper.getInstance();
    // If neither color is set, the background is cleared so a reused holder shows no old color.
    if (viewHolder.trackIndicatorView != null) {
      if (!TextUtils.isEmpty(trackIndicatorColor)) {
        // The row's own color wins. For example, with trackIndicatorColor empty and tagColor set,
        // the branch below paints the indicator in the tag color.
        viewHolder.trackIndicatorView.setBackgroundColor(themeHelper.parseColor(trackIndicatorColor, 0));
      } else if (!TextUtils.isEmpty(tagColor)) {
        viewHolder.trackIndicatorView.setBackgroundColor(themeHelper.parseColor(tagColor, 0));
      } else {
        viewHolder.trackIndicatorView.setBackgroundColor(0);
      }
    }

    if (viewHolder.checkView != null) {
      // Hiding the check first keeps a reused holder from showing the previous row's check.
      // Boolean.parseBoolean is true only for "true" in any letter case, so null, "yes" or "1"
      // leave it hidden.
      viewHolder.checkView.setVisibility(View.GONE);
      try {
        if (Boolean.parseBoolean(rowInfo.registered)) {
          viewHolder.checkView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        ErrorReporter.report(TAG, "Unable to parse boolean from registered string");
      }
    }
  }

  @Override
  public final void saveState(InflaterBase.ViewHolder holder, BaseRowInfo info) {
    SessionViewHolder viewHolder = (SessionViewHolder) holder;
    SessionRowInfo rowInfo = (SessionRowInfo) info;
    super.saveState(viewHolder, rowInfo);

    // Only theme styling is applied here; no row data is read apart from what the superclass uses.
    JsonNode theme = this.getThemeNode();

    if (viewHolder.tagView != null) {
      // Each view is styled under its own theme key: "tag", "datetime" for the start text, and
      // "track_tag" for the indicator.
      Themer.styleTextView("tag", viewHolder.tagView, theme, null);
    }

    if (viewHolder.startView != null) {
      Themer.styleTextView("datetime", viewHolder.startView, theme, null);
    }

    if (viewHolder.trackIndicatorView != null) {
      Themer.styleView("track_tag", viewHolder.trackIndicatorView, theme, null);
    }

    if (viewHolder.checkView != null) {
      Themer.styleCheckImage(viewHolder.checkView, theme);
    }

    if (viewHolder.expanderView != null) {
      Themer.styleImageView("title", viewHolder.expanderView, theme);
    }

    if (viewHolder.separatorView != null) {
      // The separator takes its style from the separator theme, not from the row theme node.
      Themer.styleSeparator(viewHolder.separatorView, this.getSeparatorTheme());
    }
  }

  /**
   * Adds the session-specific views to the base row holder. The fields are package-private and are
   * set only in createHolder.
   */
  public static final class SessionViewHolder extends RowInflaterBase.RowViewHolder {
    TextView tagView;
    TextView startView;
    View trackIndicatorView;
    ImageView checkView;
    ImageView expanderView;
    View separatorView;

    public SessionViewHolder(View v) {
      super(v);
    }
  }
}
