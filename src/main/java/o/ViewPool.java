/*
 * Lazily created singleton that caches PooledView instances by a key from a string and an index,
 * and destroys views posted to its main-thread handler.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewPool {
    private static ViewPool instance;
    public Handler handler;
    public Map<Integer, PooledView> views;

    public ViewPool() {
        this.views = new HashMap();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Needs a PooledView in obj; unrecycled views are cleared, detached from a
                // ViewGroup parent and destroyed.
                PooledView pooledView = (PooledView) message.obj;
                if (!pooledView.isRecycled()) {
                    pooledView.clearCache(false);
                    pooledView.clearView();
                    if (!(pooledView.getParent() == null || !(pooledView.getParent() instanceof ViewGroup))) {
                        ((ViewGroup) pooledView.getParent()).removeView(pooledView);
                    }
                    pooledView.destroy();
                }
            }
        };
    }

    public static ViewPool getInstance() {
        ViewPool viewPool;
        // Locking on the class makes concurrent first calls share one instance.
        synchronized (ViewPool.class) {
            if (instance == null) {
                instance = new ViewPool();
            }
            viewPool = instance;
        }
        return viewPool;
    }

    static {
        MainApplication path = MainApplication.context;
    }

    public final PooledView obtainView(Context context, String str, Map<String, String> map, boolean reuse, int index) throws RuntimeException {
        // Only str and index form the key; map is used just to initialise a newly built view.
        Integer cacheKey = new Pair(str, Integer.valueOf(index)).hashCode();
        PooledView pooledView = this.views.get(cacheKey);
        // With reuse false a new view is always built and never cached; with reuse true a cached
        // view is detached from its parent and returned, or a new one is built and stored.
        if (!reuse || pooledView == null) {
            pooledView = new PooledView(context);
            pooledView.init(str, map);
            if (reuse) {
                if (this.views.containsKey(cacheKey)) {
                    pooledView = this.views.get(cacheKey);
                } else {
                    this.views.put(cacheKey, pooledView);
                }
            }
        } else if (pooledView.getParent() != null) {
            ((ViewGroup) pooledView.getParent()).removeView(pooledView);
        }
        return pooledView;
    }
}
