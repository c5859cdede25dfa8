// Stand-in for the event node's communication paths (chat, business cards, video call, notifications), part of the
// stand-in backend: per event it keeps the people who can be written to, the business-card requests sent, the
// conversations with their video-call session and live state, the video-call sessions with the tokens handed out,
// and the notifications scheduled for later;
// answers are computed from these and the requests. The node's URL builders for the video-call session and join
// calls are hidden in the app, so their paths here (video-call/session, video-call/join) are chosen.
package com.prirero.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CommunicationPaths implements StandInBackend.Paths {

    /** The API key of this stand-in's video-call service. */
    public final String apiKey = "standin-" + UUID.randomUUID().toString().substring(0, 8);
    private final Map<String, Map<String, String>> people = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> notifications = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> conversations = new ConcurrentHashMap<>();
    /** Business-card requests by "eid/pid" of the sender: the peers asked. */
    private final Map<String, List<String>> cardRequests = new ConcurrentHashMap<>();
    /** Tokens handed out per video-call session. */
    private final Map<String, List<String>> sessions = new ConcurrentHashMap<>();

    /** Someone of event [eid] the chat's participant search finds. */
    public void addPerson(String eid, String pid, String name) {
        people.computeIfAbsent(eid, k -> new ConcurrentHashMap<>()).put(pid, name);
    }

    /** A notification of event [eid] (delivery_mode, timestamp in seconds, title, body ...). */
    public void addNotification(String eid, Map<String, Object> notification) {
        notifications.computeIfAbsent(eid, k -> Collections.synchronizedList(new ArrayList<>())).add(notification);
    }

    /** The state of a conversation (session_id, is_live), empty when the node has not heard of it. */
    public Map<String, Object> conversation(String conversationId) {
        return conversations.getOrDefault(conversationId, Map.of());
    }

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) {
        return false;
    }

    @Override
    public boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, String rest,
                        Map<String, Object> body) throws IOException {
        switch (rest) {
            case "scripts/notifications/get-all-notifications":
                backend.send(exchange, 200, Map.of("response", notifications(event.eid, body)));
                return true;
            case "scripts/business-cards/send-request":
                cardRequests.computeIfAbsent(event.eid + "/" + event.pid, k -> Collections.synchronizedList(new ArrayList<>()))
                        .add(String.valueOf(body.get("peerId")));
                backend.send(exchange, 200, Map.of("response", Map.of("state", "pending")));
                return true;
            case "scripts/business-cards/request-states":
                backend.send(exchange, 200, Map.of("response", Map.of("states", cardStates(event, body.get("peerIds")))));
                return true;
            case "scripts/chats/participants_search":
                backend.send(exchange, 200, Map.of("response", search(event.eid, body.get("searchTerm"))));
                return true;
            case "scripts/chats/add-session-id":
            case "scripts/chats/start-video-call":
            case "scripts/chats/join-video-call":
            case "scripts/chats/part-video-call":
            case "scripts/chats/stop-video-call": {
                Map<String, Object> conversation = conversationOf(body);
                if (body.get("session_id") != null) {
                    conversation.put("session_id", body.get("session_id"));
                }
                // a call is live from its start until it is stopped; one participant parting leaves it live
                if (rest.endsWith("start-video-call") || rest.endsWith("join-video-call")) {
                    conversation.put("is_live", true);
                } else if (rest.endsWith("stop-video-call")) {
                    conversation.put("is_live", false);
                }
                backend.send(exchange, 200, Map.of("response", conversation));
                return true;
            }
            case "video-call/session": {
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, Collections.synchronizedList(new ArrayList<>()));
                backend.send(exchange, 200, Map.of("sessionId", sessionId));
                return true;
            }
            case "video-call/join": {
                String sessionId = String.valueOf(body.get("sessionId"));
                List<String> tokens = sessions.get(sessionId);
                if (tokens == null) {
                    backend.send(exchange, 404, Map.of("error", "unknown_session"));
                    return true;
                }
                String token = "T1==" + UUID.randomUUID();
                tokens.add(token);
                backend.send(exchange, 200, Map.of("token", token, "embedded_url_enabled", false,
                        "videoSessionConfig", Map.of("apiKey", apiKey, "sessionId", sessionId)));
                return true;
            }
            default:
                return false;
        }
    }

    /** The scheduled notifications still to come; those already past too unless only future ones are asked for. */
    private List<Map<String, Object>> notifications(String eid, Map<String, Object> body) {
        long now = System.currentTimeMillis() / 1000;
        boolean future = Boolean.TRUE.equals(body.get("includeFutureNotifications"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> notification : notifications.getOrDefault(eid, List.of())) {
            Object timestamp = notification.get("timestamp");
            boolean due = !(timestamp instanceof Number) || ((Number) timestamp).longValue() <= now;
            if (due || future) {
                out.add(notification);
            }
        }
        return out;
    }

    /** Per peer asked about: "pending" once the event's person sent them a request, else "none". */
    private Map<String, Object> cardStates(StandInBackend.Event event, Object peerIds) {
        List<String> sent = cardRequests.getOrDefault(event.eid + "/" + event.pid, List.of());
        Map<String, Object> states = new LinkedHashMap<>();
        if (peerIds instanceof List) {
            for (Object peer : (List<?>) peerIds) {
                states.put(String.valueOf(peer), sent.contains(String.valueOf(peer)) ? "pending" : "none");
            }
        }
        return states;
    }

    /** The people of the event whose name holds the term (any case), as {pid, name}. */
    private List<Map<String, Object>> search(String eid, Object term) {
        String wanted = term == null ? "" : term.toString().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> person : people.getOrDefault(eid, Map.of()).entrySet()) {
            if (person.getValue().toLowerCase(Locale.ROOT).contains(wanted)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pid", person.getKey());
                row.put("name", person.getValue());
                out.add(row);
            }
        }
        return out;
    }

    private Map<String, Object> conversationOf(Map<String, Object> body) {
        return conversations.computeIfAbsent(String.valueOf(body.get("conversation_id")),
                k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}
