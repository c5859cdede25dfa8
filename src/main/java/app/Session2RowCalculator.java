/*
 * Turns a RenderValues set into a Session2RowInfo for a session row. The three row-info entry
 * points all go through fillSessionInfo, which lets the base class fill the common session fields
 * and then adds the start and end text, full-line title, tag text and colors, registered text and
 * end-date flag from the render values.
 */
package app;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

import o.SessionRowCreator;

public final class Session2RowCalculator extends SessionRowCreator {
    @Override
    public final BaseSessionRowInfo createSessionRowInfo(RenderValues renderValues) {
        return fillSessionInfo(renderValues);
    }

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        return fillSessionInfo(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return fillSessionInfo(renderValues);
    }

    private Session2RowInfo fillSessionInfo(RenderValues values) {
        // Calls the base class version directly because this class overrides createSessionRowInfo
        // to come back here; the cast holds only when that base call yields a Session2RowInfo.
        final Session2RowInfo session2RowInfo = (Session2RowInfo) super.createSessionRowInfo(values);
        session2RowInfo.start = renderString(values, "start");
        session2RowInfo.end = renderString(values, "end");
        session2RowInfo.fullLineTitle = renderString(values, "full_line_title");
        session2RowInfo.tag = renderString(values, "tag");
        session2RowInfo.registered = renderString(values, "registered");
        session2RowInfo.tagColor = renderString(values, "tag_color");
        session2RowInfo.tagFontColor = renderString(values, "tag_font_color");
        // The end_date_hidden text becomes a Boolean through CouchTyper; the inflater treats a
        // null flag as not set.
        session2RowInfo.endDateHidden = CouchTyper.toBoolean(renderString(values, "end_date_hidden"));
        return session2RowInfo;
    }

    @Override
    public final BaseRowInfo newRowInfo() {
        return new Session2RowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new Session2RowInfo();
    }
}
