/*
 * Turns analytics events into breadcrumbs. Each event name and its bundle are serialized as JSON,
 * prefixed with "$A$:" and passed to the registered handler. Events that arrive before a handler
 * is set are dropped.
 */
package app;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BreadcrumbEventReceiver implements AnalyticsEventReceiver, BreadcrumbSource {

	public BreadcrumbHandler breadcrumbHandler;

	public BreadcrumbEventReceiver() {
	}

	@Override
	public final void onEvent(String s, Bundle bundle) {
		BreadcrumbHandler handler = breadcrumbHandler;
		if (handler != null) {
			try {
				// For example, event "open" with bundle {page=2} reaches the handler as
				// $A$:{"name":"open","parameters":{"page":2}}.
				handler.handleBreadcrumb((new StringBuilder()).append("$A$:").append(toJson(s, bundle)).toString());
				return;
			}
			catch (JSONException jsonexception)
			{
				// If serialization fails, the event is dropped and the handler is not called.
				DiagnosticLog.getLogger();
				return;
			}
		}
	}

	@Override
	public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
		breadcrumbHandler = handler;
		DiagnosticLog.getLogger();
	}

	private static String toJson(String s, Bundle bundle)
		throws JSONException
	{
		JSONObject obj = new JSONObject();
		JSONObject jsonobject = new JSONObject();
		for (String s1 : bundle.keySet()) {
			jsonobject.put(s1, bundle.get(s1));
		}

		obj.put("name", s);
		obj.put("parameters", jsonobject);
		return obj.toString();
	}
}
