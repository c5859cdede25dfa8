// Stand-in for the analytics receivers the app reports to, which cannot be had here: the event node's
// analytics endpoint (the bootstrap's analytics_endpoint, /api/v1/eid/<eid>/log/analytics?platform=android) and
// Mixpanel's event intake (/track/, where a test points Mixpanel with MixpanelAPI.setServerURL). Both keep what they
// receive, in order.
package com.prirero.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AnalyticsPaths implements StandInBackend.Paths {
    /** The events the node's analytics endpoint received, with the event id under "eid". */
    public final List<Map<String, Object>> nodeEvents = Collections.synchronizedList(new ArrayList<>());
    /** The events Mixpanel's intake received: each with its "event" name and "properties". */
    public final List<Map<String, Object>> mixpanelEvents = Collections.synchronizedList(new ArrayList<>());

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) throws IOException {
        if (!path.equals("/track/")) {
            return false;
        }
        Object data = body.get("data");
        if (!(data instanceof String)) {
            backend.send(exchange, 400, Map.of("error", "no_data"));
            return true;
        }
        String json = ((String) data).trim();
        if (!json.startsWith("[")) {
            json = new String(Base64.getDecoder().decode(json), StandardCharsets.UTF_8);
        }
        List<Map<String, Object>> batch = backend.mapper.readValue(json, new TypeReference<List<Map<String, Object>>>() { });
        mixpanelEvents.addAll(batch);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        byte[] ok = "1".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, ok.length);
        exchange.getResponseBody().write(ok);
        return true;
    }

    @Override
    public boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, String rest,
                        Map<String, Object> body) throws IOException {
        if (!rest.equals("log/analytics")) {
            return false;
        }
        if (!"android".equals(platform(exchange))) {
            backend.send(exchange, 400, Map.of("error", "platform_missing"));
            return true;
        }
        body.put("eid", event.eid);
        nodeEvents.add(body);
        backend.send(exchange, 200, Map.of("ok", true));
        return true;
    }

    private static String platform(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw != null && raw.contains("platform=android") ? "android" : null;
    }
}
