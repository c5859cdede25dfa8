package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class LoggingRowInflater extends RowBinder {
    @Override
    protected final View inflateRow(int layoutId, ViewGroup viewGroup) {
        ErrorReporter.logError("Unable to inflation the row, layout id: : " + layoutId, new Object[0]);
        return super.inflateRow(layoutId, viewGroup);
    }

    @Override
    public final void bindRow(RowsAdapter.RowHolder holder, BaseRowInfo baseRowInfo) {
        StringBuilder stringBuilder = new StringBuilder("Unable to setup the row for navDoc: ");
        stringBuilder.append(getNavDoc());
        stringBuilder.append(", Unknown row type");
        stringBuilder.append(getNavDoc().getRowRenderType());
        ErrorReporter.logError(stringBuilder.toString(), new Object[0]);
        super.bindRow(holder, baseRowInfo);
    }
}
