package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Fallback inflater for rows it cannot handle properly. Each inflation and each bind logs an error
 * through ErrorReporter and then still runs the base implementation, so a row is created and bound
 * with default behaviour instead of failing.
 */
public final class LoggingRowInflater extends BaseRowInflater<BaseRowInflater.Holder, BaseRowInfo> {
    @Override
    protected final View inflateView(int layoutId, ViewGroup viewGroup) {
        // Logged on every inflation with the layout id. Inflation still proceeds through super.
        ErrorReporter.logError("Unable to inflation the row, layout id: : " + layoutId, new Object[0]);
        return super.inflateView(layoutId, viewGroup);
    }

    @Override
    public final void bind(BaseRowInflater.Holder holder, BaseRowInfo baseRowInfo) {
        StringBuilder stringBuilder = new StringBuilder("Unable to setup the row for navDoc: ");
        stringBuilder.append(navDoc());
        stringBuilder.append(", Unknown row type");
        stringBuilder.append(navDoc().getRowRenderType());
        // The message names the navdoc and its row render type.
        ErrorReporter.logError(stringBuilder.toString(), new Object[0]);
        super.bind(holder, baseRowInfo);
    }
}
