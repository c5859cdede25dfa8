/*
 * Builds the row info for person rows. The base factory fills the common fields, and this class
 * adds the rendered position template. The cast relies on the base producing a PersonRowInfo,
 * which is the type newRowInfo and createInfoObject return.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowCreator extends BaseRowFactory {

    @Override
    public final BaseRowInfo newRowInfo() {

        return new PersonRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {

        return new PersonRowInfo();
    }

    @Override
    public final BaseRowInfo buildRowInfo(final RenderValues values) {

        PersonRowInfo info = (PersonRowInfo) super.buildRowInfo(values);
        info.position = renderString(values, "position");
        return info;
    }

    @Override
    public final RowInfo preCalculateRow(final RenderValues values) {

        // Repeats the steps of buildRowInfo instead of calling it, so any change to one must be
        // made to both.
        PersonRowInfo info = (PersonRowInfo) super.buildRowInfo(values);
        info.position = this.renderString(values, "position");

        return info;
    }
}
