/*
 * Click listener that passes a row's renderer, its render values and the context to
 * RowRenderer.onRowClicked. All three are captured at construction, so a click acts on the values
 * the row was bound with.
 */
package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

public final class RowClickListener implements View.OnClickListener {

    private RowRenderer renderer;
    private RenderValues values;
    private Context context;

    public RowClickListener(final RowRenderer renderer, final RenderValues values, final Context context) {

        this.renderer = renderer;
        this.values = values;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {

        RowRenderer.onRowClicked(this.renderer, this.values, this.context);
    }
}
