package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

/**
 * Each click calls DeserializationConfig.access$5800 with the stored info; the clicked view is
 * ignored.
 */
public final class AppScriptInfoClickListener implements View.OnClickListener {
    private AppScriptInfo info;

    public AppScriptInfoClickListener(AppScriptInfo appScriptInfo) {
        this.info = appScriptInfo;
    }

    @Override
    public final void onClick(View view) {
        DeserializationConfig.access$5800(this.info);
    }
}
