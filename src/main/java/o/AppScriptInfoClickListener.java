package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

/**
 * Each click runs the stored app script; the clicked view is ignored.
 */
public final class AppScriptInfoClickListener implements View.OnClickListener {
    private AppScriptInfo info;

    public AppScriptInfoClickListener(AppScriptInfo appScriptInfo) {
        this.info = appScriptInfo;
    }

    @Override
    public final void onClick(View view) {
        AppServices.appScriptsExecutor().executeAppScript(this.info, null);
    }
}
