package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.WebViewHolder;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment fragment) {
		WebViewPool webViewPool = WebViewPool.getInstance();

		Set<Map.Entry<Integer, WebViewHolder>> entrySet = webViewPool.webViews.entrySet();
		for (Map.Entry<Integer, WebViewHolder> entry : entrySet) {
			WebViewHolder holder = entry.getValue();
			webViewPool.handler.obtainMessage(0, holder).sendToTarget();
		}

		entrySet.clear();
	}
}
