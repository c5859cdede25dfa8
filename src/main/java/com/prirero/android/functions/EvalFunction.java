/*
 * Runs the "js" parameter as a javascript: URL in the first child of a web view container on the
 * fragment's activity. The scan container is tried first and the regular container second. Any
 * failure is logged as a warning.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.givdemo15.R;

import java.util.Map;

import o.Logger;
class EvalFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {

        Map<String, Object> parameters = this.getParameters();
        String executeScript = (String) parameters.get("js");

        ViewGroup webViewContainer;
        try {
            // The scan container takes priority, and the regular web view container is used only
            // when no scan container is found.
            if ((webViewContainer = fragment.getActivity().findViewById(R.id.scan_webview_container)) == null) {
                webViewContainer = fragment.getActivity().findViewById(R.id.web_view_container);
            }

            // This assumes the first child is a WebView. Any other child, or no child, throws and
            // is caught below.
            if (webViewContainer != null) {
                ((WebView) webViewContainer.getChildAt(0)).loadUrl("javascript:" + executeScript);
            }
        } catch (Exception e) {
            Logger.warn(e, "Impossible to execute eval function: ");
        }

    }
}
