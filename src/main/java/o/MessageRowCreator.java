/*
 * Builds the row info for message rows from template render values. Both buildRowInfo and
 * preCalculateRow go through one private builder. That builder lets the base factory fill the
 * common fields, then adds body, time, status, level and two colors. The cast to MessageRowInfo
 * relies on the base factory producing that subclass, which is the type newRowInfo and
 * createInfoObject return.
 */
package o;

import android.graphics.Color;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowCreator extends BaseRowFactory {
    private static String LEVEL_KEY = "level";
    private static String TIME_KEY = "time";
    private static String CREATION_TIME_KEY = "creation_formatted_time";
    private static String BODY_KEY = "body";
    private static String LEVEL_COLOR_KEY = "level_color";
    private static String TEXT_COLOR_KEY = "text_color";

    @Override
    public final BaseRowInfo buildRowInfo(final RenderValues values) {

        return createMessageRowInfo(values);
    }

    @Override
    public final RowInfo preCalculateRow(final RenderValues values) {

        return createMessageRowInfo(values);
    }

    private MessageRowInfo createMessageRowInfo(final RenderValues values) {

        MessageRowInfo info = (MessageRowInfo) super.buildRowInfo(values);

        info.body = this.renderString(values, BODY_KEY);
        // A preformatted creation time wins when present, and otherwise the time template is
        // rendered. For example, a creation_formatted_time of "10:30" gives "10:30" even when a
        // time value is also set.
        info.time = values.get(CREATION_TIME_KEY) == null
                ? this.renderString(values, TIME_KEY) : values.get(CREATION_TIME_KEY).toString();
        info.status = this.renderString(values, "status");
        Object level = values.get(LEVEL_KEY);
        // A missing level becomes the empty string, so the renderer hides the label. Otherwise the
        // level is upper-cased, so "warn" becomes "WARN".
        info.level = (level == null ? "" : level.toString()).toUpperCase();

        ThemeHelper levelThemeHelper = ThemeHelper.getInstance();
        Object levelColor = values.get(LEVEL_COLOR_KEY);
        // An absent color is passed as an empty string, with white handed to parseColor as the
        // fallback. The text color below is handled the same way.
        info.levelColor = levelThemeHelper
                .parseColor(
                        (levelColor == null ? "" : levelColor.toString()),
                        Color.WHITE
                );

        ThemeHelper textThemeHelper = ThemeHelper.getInstance();
        Object textColor = values.get(TEXT_COLOR_KEY);
        info.textColor = textThemeHelper
                .parseColor((textColor == null ? "" : textColor.toString()),
                        Color.WHITE
                );

        return info;
    }

    @Override
    public final BaseRowInfo newRowInfo() {

        return new MessageRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {

        return new MessageRowInfo();
    }
}
