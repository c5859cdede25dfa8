// Stand-in paths (part of StandInBackend) for the event list, legal requirements, locks and node sessions: the
// invitations of each account (an account's or invitation's token, or a third-party login's credentials), the legal
// requirements and documents of each brand and event short code (a brand's pages in one language make its PDF of that
// language), the app lock's reset mails, and the node's session keys (a renewal or revoke of a key the node did not
// open a session for is refused with 401). Answers are computed from what was registered and from the requests.
package com.prirero.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EventListPaths implements StandInBackend.Paths {
    private static final String AUTH_KEY = "X-Auth-Key";

    private final Map<String, List<StandInBackend.Event>> invited = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> requirements = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> documents = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The app lock reset mails the server would have sent: the reset link's token (the app's reset code), in order. */
    public final List<String> appLockResets = Collections.synchronizedList(new ArrayList<>());
    /** Activation revokes the nodes received, as eid/auth key. */
    public final List<String> revokes = Collections.synchronizedList(new ArrayList<>());

    /** [email] is invited to [event] (account-login and email accounts of that address see it). */
    public void invite(String email, StandInBackend.Event event) {
        invited.computeIfAbsent(email, k -> Collections.synchronizedList(new ArrayList<>())).add(event);
    }

    /** The invitation rows of [email]. */
    List<Map<String, Object>> invitationRows(String email) {
        return rows(invited.getOrDefault(email, List.of()));
    }

    /** A legal requirement of [brand], or of the event with [shortCode] when it is not null. */
    public void addRequirement(String brand, String shortCode, String id, String text, boolean mandatory) {
        Map<String, Object> requirement = new LinkedHashMap<>();
        requirement.put("id", id);
        requirement.put("text", text);
        requirement.put("link_label", text);
        requirement.put("link", "/legal/pages/" + brand + "/" + id);
        requirement.put("mandatory", mandatory);
        requirements.computeIfAbsent(shortCode == null ? brand : brand + "/" + shortCode,
                k -> Collections.synchronizedList(new ArrayList<>())).add(requirement);
    }

    /** A legal document of [brand]: its page by language. */
    public void addDocument(String brand, String link, String language, String html) {
        documents.computeIfAbsent(brand + " " + link, k -> new ConcurrentHashMap<>()).put(language, html);
    }

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) throws IOException {
        if (path.equals("/tokens/invitations")) {
            Object params = body.get("params");
            Object token = params instanceof Map ? ((Map<?, ?>) params).get("token") : null;
            List<StandInBackend.Event> events = invitationsOf(backend, token == null ? "" : token.toString());
            if (events == null) {
                backend.send(exchange, 401, Map.of("error", "unknown_token"));
            } else {
                backend.send(exchange, 200, Map.of("invitations", rows(events), "categories", List.of()));
            }
            return true;
        }
        if (path.equals("/app-lock/reset")) {
            Object code = body.get("code");
            if (code == null || body.get("appId") == null) {
                backend.send(exchange, 400, Map.of("error", "missing_code"));
            } else {
                appLockResets.add(code.toString());
                backend.send(exchange, 200, Map.of("ok", true));
            }
            return true;
        }
        if (path.startsWith("/legal/requirements/")) {
            List<Map<String, Object>> list = requirements.get(path.substring("/legal/requirements/".length()));
            if (list == null) {
                backend.send(exchange, 404, Map.of("error", "no_requirements"));
            } else {
                backend.send(exchange, 200, Map.of("requirements", list));
            }
            return true;
        }
        if (path.startsWith("/legal/documents/") && path.endsWith("/event-list")) {
            String brand = path.substring("/legal/documents/".length(), path.length() - "/event-list".length());
            // a brand with no legal requirements has no event-list document: the answer names no url
            backend.send(exchange, 200, requirements.containsKey(brand)
                    ? Map.of("url", backend.url() + "/legal/pages/" + brand + "/event-list") : Map.of());
            return true;
        }
        if (path.startsWith("/legal/documents/") && path.endsWith("/cache-all")) {
            String brand = path.substring("/legal/documents/".length(), path.length() - "/cache-all".length());
            Map<String, Object> links = new LinkedHashMap<>();
            Map<String, Object> pdf = new LinkedHashMap<>();
            documents.forEach((key, pages) -> {
                if (key.startsWith(brand + " ")) {
                    links.put(key.substring(brand.length() + 1), pages);
                    pages.keySet().forEach(language ->
                            pdf.put(language, backend.url() + "/legal/pdf/" + language + "/" + brand + ".pdf"));
                }
            });
            if (!notModified(exchange, links.toString())) {
                backend.send(exchange, 200, Map.of("documents", links, "pdf", pdf));
            }
            return true;
        }
        if (path.startsWith("/legal/pdf/") && path.endsWith(".pdf")) {
            String[] file = path.substring("/legal/pdf/".length(), path.length() - ".pdf".length()).split("/", 2);
            StringBuilder text = new StringBuilder();
            documents.forEach((key, pages) -> {
                if (file.length == 2 && key.startsWith(file[1] + " ") && pages.containsKey(file[0])) {
                    text.append(pages.get(file[0]));
                }
            });
            if (text.length() == 0) {
                backend.send(exchange, 404, Map.of("error", "no_pdf"));
                return true;
            }
            if (!notModified(exchange, text.toString())) {
                byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, String rest,
                        Map<String, Object> body) throws IOException {
        String key = event.eid + "/" + exchange.getRequestHeaders().getFirst(AUTH_KEY);
        switch (rest) {
            case "session":
                // the session opens for the event's auth key; the answer is the backend's own
                sessions.add(key);
                return false;
            case "renew-session":
                if (sessions.contains(key)) {
                    backend.send(exchange, 200, Map.of("eid", event.eid, "sessionId", UUID.randomUUID().toString()));
                } else {
                    backend.send(exchange, 401, Map.of("error", "unknown_session"));
                }
                return true;
            case "activation/revoke":
                revokes.add(key);
                backend.send(exchange, sessions.remove(key) ? 200 : 401, Map.of("ok", true));
                return true;
            default:
                return false;
        }
    }

    /** Sets the ETag of [content]; when the request's If-None-Match names it, answers 304 and says so. */
    private static boolean notModified(HttpExchange exchange, String content) throws IOException {
        String etag = "\"" + Integer.toHexString(content.hashCode()) + "\"";
        exchange.getResponseHeaders().set("ETag", etag);
        if (!etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            return false;
        }
        exchange.sendResponseHeaders(304, -1);
        return true;
    }

    /** The events an account or invitation token is invited to; null for a token the server never gave. */
    private List<StandInBackend.Event> invitationsOf(StandInBackend backend, String token) {
        String email = backend.accountTokens.get(token);
        if (email != null) {
            return invited.getOrDefault(email, List.of());
        }
        StandInBackend.Event event = backend.invitationTokens.get(token);
        return event == null ? null : List.of(event);
    }

    private static List<Map<String, Object>> rows(List<StandInBackend.Event> events) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (StandInBackend.Event event : events) {
            rows.add(Map.of("eid", event.eid, "pid", event.pid, "actcode", event.actCode, "title", event.eid));
        }
        return rows;
    }
}
