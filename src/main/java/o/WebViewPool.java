package o;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Web views kept by key. A message 0 with a holder as its object destroys that holder's web view on
 * the main thread.
 */
public final class WebViewPool {

    private static final WebViewPool INSTANCE = new WebViewPool();

    public final Map<Integer, WebViewHolder> webViews = new HashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0 && msg.obj instanceof WebViewHolder) {
            WebViewHolder holder = (WebViewHolder) msg.obj;
            if (holder.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.webView.getParent()).removeView(holder.webView);
            }
            holder.webView.destroy();
        }
        return true;
    });

    public static WebViewPool getInstance() {
        return INSTANCE;
    }
}
