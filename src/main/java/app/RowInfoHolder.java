/*
 * Binds RowParser to BaseRowInfo and passes the navdoc and its rows of string-keyed maps unchanged
 * to the parent.
 */
package app;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.List;
import java.util.Map;

import o.RowParser;

public final class RowInfoHolder extends RowParser<BaseRowInfo> {
    public RowInfoHolder(RenderableNavDoc navdoc, List<Map<String,Object>> rows) {
        super(navdoc, rows);
    }
}
