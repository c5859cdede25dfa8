// Stand-in for the event node's live-stream paths and its signal socket, which cannot be had here:
// streams kept in memory under /api/v1/eid/<eid>/live-stream/<id>: the stream, its Q&A questions, viewers and claps,
// and one poll execution at a time that takes one vote a person, counts the votes and can be closed. Each change is
// published on the signal socket (SignalSocketServer) under the topics the app listens to.
package com.prirero.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LiveStreamPaths implements StandInBackend.Paths {
    private static final Pattern STREAM = Pattern.compile("^live-stream/([^/]+)(?:/(.*))?$");
    private static final Pattern REACTIONS = Pattern.compile("^log/live-stream/([^/]+)/reactions$");

    /** One stream: its settings, questions, viewers, claps and the poll that runs now. */
    public static final class Stream {
        public final String id;
        public final Map<String, Object> settings = new LinkedHashMap<>();
        public final List<Map<String, Object>> questions = new ArrayList<>();
        public final Map<String, Map<String, Object>> viewers = new LinkedHashMap<>();
        public int totalViewers;
        public int claps;
        Map<String, Object> execution;
        boolean closed;
        public final Map<String, String> votes = new LinkedHashMap<>();

        Stream(String id) {
            this.id = id;
        }
    }

    private final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private SignalSocketServer socket;

    /** Opens stream [id] of event [eid] with its settings (name, url, state, qna, qnaModerationEnabled ...). */
    public Stream addStream(String eid, String id, Map<String, Object> settings) {
        Stream stream = new Stream(id);
        stream.settings.put("_id", id);
        stream.settings.put("state", "LIVE");
        stream.settings.put("qna", true);
        stream.settings.put("useWebSockets", true);
        stream.settings.putAll(settings);
        streams.put(eid + "/" + id, stream);
        return stream;
    }

    /** Stream [id] of event [eid]. */
    public Stream stream(String eid, String id) {
        return streams.get(eid + "/" + id);
    }

    /** The signal socket of the node (started on first use). */
    public synchronized SignalSocketServer signals() throws IOException {
        if (socket == null) {
            socket = new SignalSocketServer();
        }
        return socket;
    }

    /** The producer starts a poll: a new execution of [question] with [answers], signalled "<id>/poll/executed". */
    public synchronized Map<String, Object> startPoll(String eid, String id, String question, List<String> answers)
            throws IOException {
        Stream stream = streams.get(eid + "/" + id);
        List<Map<String, Object>> answerList = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            answerList.add(Map.of("id", "a" + (i + 1), "text", answers.get(i)));
        }
        stream.execution = new LinkedHashMap<>();
        stream.execution.put("id", UUID.randomUUID().toString());
        stream.execution.put("question", question);
        stream.execution.put("answers", answerList);
        stream.execution.put("resultsReleased", false);
        stream.closed = false;
        stream.votes.clear();
        signals().publish(Map.of("type", id + "/poll/executed", "pollExecution", execution(stream)), null);
        return stream.execution;
    }

    /** The producer closes the running poll: no more votes, signalled "<id>/poll/closed". */
    public synchronized void closePoll(String eid, String id) throws IOException {
        Stream stream = streams.get(eid + "/" + id);
        stream.closed = true;
        signals().publish(Map.of("type", id + "/poll/closed", "pollExecutionId", stream.execution.get("id")), null);
    }

    /** The producer changes the stream (its state, name ...), signalled "document/live_stream/<id>/update". */
    public synchronized void updateStream(String eid, String id, Map<String, Object> settings) throws IOException {
        streams.get(eid + "/" + id).settings.putAll(settings);
        signals().publish(Map.of("type", "document/live_stream/" + id + "/update"), null);
    }

    /** The producer highlights question [questionId] (the one answered now), signalled "liveStream/<id>/questions". */
    public synchronized void highlight(String eid, String id, String questionId) throws IOException {
        Stream stream = streams.get(eid + "/" + id);
        for (Map<String, Object> question : stream.questions) {
            if (question.get("id").equals(questionId)) {
                question.put("status", "highlighted");
            } else if ("highlighted".equals(question.get("status"))) {
                question.put("status", "answered");
            }
        }
        signals().publish(Map.of("type", "liveStream/" + id + "/questions", "questions", stream.questions), null);
    }

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) {
        return false;
    }

    @Override
    public synchronized boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event,
                                     String rest, Map<String, Object> body) throws IOException {
        Matcher reactions = REACTIONS.matcher(rest);
        Matcher matcher = STREAM.matcher(rest);
        String id = reactions.matches() ? reactions.group(1) : matcher.matches() ? matcher.group(1) : null;
        if (id == null) {
            return false;
        }
        Stream stream = streams.get(event.eid + "/" + id);
        if (stream == null) {
            backend.send(exchange, 404, Map.of("error", "unknown_stream"));
            return true;
        }
        if (reactions.matches() && exchange.getRequestMethod().equals("GET")) {
            backend.send(exchange, 200, Map.of("claps", stream.claps));
            return true;
        }
        if (reactions.matches()) {
            Object claps = body.get("claps");
            stream.claps += claps instanceof Number ? ((Number) claps).intValue() : 1;
            publishInteraction(stream);
            signals().publish(Map.of("type", "liveStream/" + id + "/reactions", "claps", stream.claps), null);
            backend.send(exchange, 200, Map.of("ok", true));
            return true;
        }
        String sub = matcher.group(2) == null ? "" : matcher.group(2);
        String method = exchange.getRequestMethod();
        if (sub.isEmpty()) {
            backend.send(exchange, 200, stream.settings);
        } else if (sub.equals("questions") && method.equals("GET")) {
            backend.send(exchange, 200, stream.questions);
        } else if (sub.equals("questions")) {
            postQuestion(backend, exchange, event, stream, body);
        } else if (sub.equals("initial-state")) {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("reactions", Map.of("claps", stream.claps));
            state.put("viewers", viewers(stream));
            state.put("qna", stream.questions);
            state.put("pollState", stream.execution == null || stream.closed ? null : poll(stream, event.pid));
            backend.send(exchange, 200, state);
        } else if (sub.startsWith("poll/")) {
            vote(backend, exchange, event, stream, sub.substring("poll/".length()), body);
        } else if (sub.equals("start-watching")) {
            stream.viewers.put(event.pid, Map.of("pid", event.pid, "participant", event.pid));
            stream.totalViewers++;
            publishInteraction(stream);
            backend.send(exchange, 200, interaction(stream));
        } else if (sub.equals("stop-watching")) {
            stream.viewers.remove(event.pid);
            publishInteraction(stream);
            backend.send(exchange, 200, Map.of("ok", true));
        } else {
            backend.send(exchange, 404, Map.of("error", "not_found"));
        }
        return true;
    }

    private void postQuestion(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, Stream stream,
                              Map<String, Object> body) throws IOException {
        Object text = body.get("question");
        if (!(text instanceof String) || ((String) text).isBlank() || !Boolean.TRUE.equals(stream.settings.get("qna"))) {
            backend.send(exchange, 400, Map.of("error", "invalid_question"));
            return;
        }
        boolean anonymous = Boolean.TRUE.equals(body.get("anonymous"));
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", UUID.randomUUID().toString());
        question.put("pid", anonymous ? null : event.pid);
        question.put("participant", anonymous ? null : event.pid);
        question.put("question", text);
        question.put("status", Boolean.TRUE.equals(stream.settings.get("qnaModerationEnabled")) ? "pending" : "new");
        question.put("sent", System.currentTimeMillis());
        stream.questions.add(question);
        signals().publish(Map.of("type", "liveStream/" + stream.id + "/questions", "questions", stream.questions), null);
        backend.send(exchange, 201, question);
    }

    private void vote(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, Stream stream,
                      String executionId, Map<String, Object> body) throws IOException {
        if (stream.execution == null || !stream.execution.get("id").equals(executionId)) {
            backend.send(exchange, 404, Map.of("error", "unknown_poll"));
            return;
        }
        if (stream.closed) {
            backend.send(exchange, 409, Map.of("error", "poll_closed"));
            return;
        }
        String answer = String.valueOf(body.get("answerId"));
        boolean known = false;
        for (Object item : (List<?>) stream.execution.get("answers")) {
            known |= answer.equals(((Map<?, ?>) item).get("id"));
        }
        if (!known) {
            backend.send(exchange, 400, Map.of("error", "unknown_answer"));
            return;
        }
        stream.votes.put(event.pid, answer);
        Map<String, Object> execution = execution(stream);
        signals().publish(Map.of("type", stream.id + "/poll/results/" + executionId, "pollExecution", execution), null);
        backend.send(exchange, 200, execution);
    }

    /** The execution with its votes counted by answer id. */
    private static Map<String, Object> execution(Stream stream) {
        Map<String, Object> execution = new LinkedHashMap<>(stream.execution);
        Map<String, Integer> results = new LinkedHashMap<>();
        for (String answer : stream.votes.values()) {
            results.merge(answer, 1, Integer::sum);
        }
        execution.put("results", results);
        return execution;
    }

    private static Map<String, Object> poll(Stream stream, String pid) {
        Map<String, Object> poll = new LinkedHashMap<>();
        poll.put("pollExecution", execution(stream));
        poll.put("userAnswer", stream.votes.get(pid));
        return poll;
    }

    private static Map<String, Object> viewers(Stream stream) {
        Map<String, Object> viewers = new LinkedHashMap<>();
        viewers.put("currentCount", stream.viewers.size());
        viewers.put("totalCount", stream.totalViewers);
        viewers.put("participants", new ArrayList<>(stream.viewers.values()));
        return viewers;
    }

    private static Map<String, Object> interaction(Stream stream) {
        return Map.of("viewers", viewers(stream), "reactions", Map.of("claps", stream.claps));
    }

    private void publishInteraction(Stream stream) throws IOException {
        Map<String, Object> signal = new LinkedHashMap<>(interaction(stream));
        signal.put("type", "liveStream/" + stream.id + "/interactions");
        signals().publish(signal, null);
    }
}
