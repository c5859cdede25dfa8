/*
 * Row renderer that adds nothing to RowRenderer and binds plain BaseRowInfo rows.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class GenericRowRenderer extends RowRenderer<RowRenderer.RowHolder, BaseRowInfo> {

}
