package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Builds SponsorRowInfo objects. It fills the base fields through BaseRowFactory, then sets the
 * sponsor level text and the level and text colours from the row's RenderValues. The two factory
 * methods both return SponsorRowInfo, which the cast in populateSponsorRow depends on.
 */
public final class SponsorRowFactory extends BaseRowFactory {
    private static String bodyKey = "body";
    private static String creationTimeKey = "creation_formatted_time";
    private static String levelColorKey = "level_color";
    private static String levelKey = "level";
    private static String textColorKey = "text_color";
    private static String timeKey = "time";

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        // buildRowInfo and preCalculateRow both run populateSponsorRow, so either entry point
        // yields a fully filled SponsorRowInfo.
        return populateSponsorRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return populateSponsorRow(renderValues);
    }

    private SponsorRowInfo populateSponsorRow(RenderValues renderValues) {
        // The cast needs the base to build a SponsorRowInfo; newRowInfo and createInfoObject below
        // both return one.
        SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.buildRowInfo(renderValues);
        renderString(renderValues, bodyKey);
        if (renderValues.get(creationTimeKey) == null) {
            renderString(renderValues, timeKey);
        } else {
            renderValues.get(creationTimeKey);
        }
        renderString(renderValues, "status");
        Object level = renderValues.get(levelKey);
        // A missing level becomes an empty string. Upper-casing uses the default locale, so "gold"
        // becomes "GOLD".
        sponsorRowInfo.level = (level == null ? "" : level.toString()).toUpperCase();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        Object levelColor = renderValues.get(levelColorKey);
        // A missing level_color is passed as an empty name. If ThemeHelper gives no colour for it,
        // the result is -1, which as an Android colour int is opaque white.
        sponsorRowInfo.levelColor = themeHelper.getColorOrDefault(levelColor == null ? "" : levelColor.toString(), -1);
        ThemeHelper textThemeHelper = ThemeHelper.getInstance();
        Object textColor = renderValues.get(textColorKey);
        // text_color is resolved the same way, also falling back to -1.
        sponsorRowInfo.textColor = textThemeHelper.getColorOrDefault(textColor != null ? textColor.toString() : "", -1);
        return sponsorRowInfo;
    }

    @Override
    public final BaseRowInfo newRowInfo() {
        return new SponsorRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }
}
