/*
 * Builds typed row info: init takes a navdoc and its row render type, and preCalculateRow returns
 * the info for given render values.
 */
package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public interface RowInfoCalculator<I extends RowInfo> {
    void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType);

    I preCalculateRow(RenderValues renderValues);
}
