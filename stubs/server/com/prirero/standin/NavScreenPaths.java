package com.prirero.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the event node's paths behind the navigation screens (part of StandInBackend): remote paginated lists
 * and their filter options, document files, and PDF annotation documents, all under /api/v1/eid/&lt;eid&gt;/ and kept
 * in memory. The real list, filter and document URL builders are hidden in the app; the rest of each path is this
 * stand-in's choice.
 * <ul>
 * <li>GET &lt;list path&gt;?bookmark=&amp;search=&amp;limit=&amp;&lt;key&gt;=a,b: {documents, bookmark}, the documents
 * whose string values contain the search text and whose &lt;key&gt; value is one of a, b; the bookmark is the index
 * of the next page ("" after the last).</li>
 * <li>GET &lt;list path&gt;?filters=a,b: [{key, options}], the distinct values of each key among the list's documents.</li>
 * <li>GET files/&lt;name&gt;: the file's bytes.</li>
 * <li>GET pdf-annotations/&lt;id&gt;: the stored annotation document ({annotations: []} when there is none);
 * POST pdf-annotations[/&lt;id&gt;] {doc}: stores it, {documentStatus: "created" | "updated", documentId}.</li>
 * </ul>
 */
public final class NavScreenPaths implements StandInBackend.Paths {
    private static final int PAGE_SIZE = 20;

    private final Map<String, List<Map<String, Object>>> lists = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> annotations = new ConcurrentHashMap<>();

    /** Serves [documents] as the remote list at [path] (relative to the event's base). */
    public void addList(String path, List<Map<String, Object>> documents) {
        lists.put(trim(path), documents);
    }

    /** Serves [bytes] at files/[name]. */
    public void addFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** The stored annotation document [id], or null. */
    public Map<String, Object> annotationDocument(String id) {
        return annotations.get(id);
    }

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, String rest,
                        Map<String, Object> body) throws IOException {
        String method = exchange.getRequestMethod();
        if (rest.startsWith("files/")) {
            byte[] bytes = files.get(rest.substring("files/".length()));
            if (bytes == null) {
                backend.send(exchange, 404, Map.of("error", "not_found"));
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            return true;
        }
        if (rest.equals("pdf-annotations") || rest.startsWith("pdf-annotations/")) {
            String id = rest.equals("pdf-annotations") ? null : rest.substring("pdf-annotations/".length());
            if ("POST".equals(method)) {
                Map<String, Object> doc = new LinkedHashMap<>((Map<String, Object>) body.getOrDefault("doc", Map.of()));
                String status = id != null && annotations.containsKey(id) ? "updated" : "created";
                String documentId = id != null ? id : UUID.randomUUID().toString();
                doc.put("_id", documentId);
                annotations.put(documentId, doc);
                backend.send(exchange, 200, Map.of("documentStatus", status, "documentId", documentId));
            } else {
                Map<String, Object> doc = id == null ? null : annotations.get(id);
                backend.send(exchange, 200, doc != null ? doc : Map.of("annotations", List.of()));
            }
            return true;
        }
        List<Map<String, Object>> list = lists.get(trim(rest));
        if (list == null) {
            return false;
        }
        Map<String, String> query = StandInBackend.query(exchange.getRequestURI().getRawQuery());
        if (query.containsKey("filters")) {
            backend.send(exchange, 200, filterOptions(list, query.get("filters")));
        } else {
            backend.send(exchange, 200, page(list, query));
        }
        return true;
    }

    private static List<Map<String, Object>> filterOptions(List<Map<String, Object>> list, String keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : keys.split(",")) {
            Set<Object> options = new LinkedHashSet<>();
            for (Map<String, Object> doc : list) {
                if (doc.get(key) != null) {
                    options.add(doc.get(key));
                }
            }
            out.add(Map.of("key", key, "options", new ArrayList<>(options)));
        }
        return out;
    }

    private static Map<String, Object> page(List<Map<String, Object>> list, Map<String, String> query) {
        String search = query.getOrDefault("search", "").toLowerCase();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> doc : list) {
            if ((search.isEmpty() || containsText(doc, search)) && passesFilters(doc, query)) {
                matching.add(doc);
            }
        }
        int start = query.getOrDefault("bookmark", "").isEmpty() ? 0 : Integer.parseInt(query.get("bookmark"));
        int size = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : PAGE_SIZE;
        int end = Math.min(matching.size(), start + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("documents", start < end ? matching.subList(start, end) : Collections.emptyList());
        page.put("bookmark", end < matching.size() ? String.valueOf(end) : "");
        return page;
    }

    private static boolean containsText(Map<String, Object> doc, String search) {
        for (Object value : doc.values()) {
            if (value instanceof String && ((String) value).toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** Every query parameter other than the paging ones names a key whose value must be one of the listed ones. */
    private static boolean passesFilters(Map<String, Object> doc, Map<String, String> query) {
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (List.of("bookmark", "search", "limit").contains(entry.getKey())) {
                continue;
            }
            if (!Arrays.asList(entry.getValue().split(",")).contains(String.valueOf(doc.get(entry.getKey())))) {
                return false;
            }
        }
        return true;
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }
}
