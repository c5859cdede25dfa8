/*
 * Empties the shared web view pool. Each pooled view is handed to the pool's handler, and then
 * every entry is removed from the pool's map.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.PooledView;
import o.ViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment fragment) {
		ViewPool webViewPool = ViewPool.getInstance();

		Set<Map.Entry<Integer, PooledView>> entrySet = webViewPool.views.entrySet();
		for (Map.Entry<Integer, PooledView> entry : entrySet) {
			PooledView holder = entry.getValue();
			// Posts each holder to the pool's handler as a message with what 0. The handler
			// processes it later on its own thread.
			webViewPool.handler.obtainMessage(0, holder).sendToTarget();
		}

		// Clearing the entry-set view removes every mapping from the pool's views map.
		entrySet.clear();
	}
}
