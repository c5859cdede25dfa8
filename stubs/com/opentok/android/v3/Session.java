// Stand-in for the OpenTok engine's session (com.opentok.android.v3, native and not in the served
// opentok-android-sdk 2.15.3, whose com.opentok.android.Session wraps it): there is no engine and no
// media server here, so a session keeps its key, id and listeners, and connect() fails with the engine's
// "connection failed" error, which the served Session reports to its listener's onError.
package com.opentok.android.v3;

import android.content.Context;

import java.net.URL;
import java.util.List;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokException exception);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio);

        void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo);

        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);

        void onStreamVideoTypeChanged(Session session, Stream stream, Stream.VideoType videoType);
    }

    public interface ArchiveListener {
        void onArchiveStarted(Session session, String id, String name);

        void onArchiveStopped(Session session, String id);
    }

    /** A session call the engine refused, with its error number. */
    public static class SessionException extends OpentokException {

        public enum Error {
            CONNECTION_FAILED(1006),
            SUBSCRIBER_NOT_FOUND(1112),
            PUBLISHER_NOT_FOUND(1113);

            public final int errno;

            Error(int errno) {
                this.errno = errno;
            }
        }

        public SessionException(Error error, String message) {
            super(error.errno, message);
        }
    }

    /** What the connected client may do; nothing until a connection is made. */
    public static class Capabilities {
        public boolean canPublish;
        public boolean canSubscribe;
    }

    public static class Builder {

        public enum TransportPolicy { All, Relay }

        public enum IncludeServers { Custom, All }

        public static class IceServer {
            final String url;
            final String user;
            final String credential;

            public IceServer(String url, String user, String credential) {
                this.url = url;
                this.user = user;
                this.credential = credential;
            }
        }

        private final Context context;
        private final String apiKey;
        private final String sessionId;
        private SessionListener sessionListener;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Builder setSessionListener(SessionListener listener) {
            sessionListener = listener;
            return this;
        }

        /**
         * This and each setter below up to setIpWhitelist ignore their argument, so those
         * listeners are never called and the URL, ICE and IP settings change nothing, unlike a
         * real session.
         */
        public Builder setReconnectionListener(ReconnectionListener listener) {
            return this;
        }

        public Builder setConnectionListener(ConnectionListener listener) {
            return this;
        }

        public Builder setSignalListener(SignalListener listener) {
            return this;
        }

        public Builder setStreamListener(StreamPropertiesListener listener) {
            return this;
        }

        public Builder setArchiveListener(ArchiveListener listener) {
            return this;
        }

        public Builder connectionEventsSuppressed(Boolean suppressed) {
            return this;
        }

        public Builder setApiUrl(URL url) {
            return this;
        }

        public Builder setIceRouting(TransportPolicy policy) {
            return this;
        }

        public Builder setCustomIceServers(List<IceServer> servers, IncludeServers include) {
            return this;
        }

        public Builder setIpWhitelist(boolean ipWhitelist) {
            return this;
        }

        public Session build() {
            return new Session(apiKey, sessionId, sessionListener);
        }
    }

    private final String apiKey;
    private final String sessionId;
    private final SessionListener sessionListener;

    Session(String apiKey, String sessionId, SessionListener sessionListener) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.sessionListener = sessionListener;
    }

    /** No engine connects here: the attempt fails as a connection to an unreachable server does. */
    public void connect(String token) throws SessionException {
        // Throws for every token, so no session here ever reaches onConnected, as a real
        // connection to a media server would.
        throw new SessionException(SessionException.Error.CONNECTION_FAILED,
                "no OpenTok engine to connect session " + sessionId + " (key " + apiKey + ")");
    }

    /** Never connected, so there is nothing to leave; the listener hears that the session is closed. */
    public void disconnect() throws SessionException {
        if (sessionListener != null) {
            sessionListener.onDisconnected(this);
        }
    }

    /**
     * Empty, like resume: no media flows here, so there is nothing to pause, unlike a connected
     * real session.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Always null, since nothing connects; a connected real session returns its own connection.
     */
    public Connection getConnection() {
        return null;
    }

    /**
     * A new object each call with both flags false, so callers never see a right to publish or
     * subscribe.
     */
    public Capabilities getCapabilities() {
        return new Capabilities();
    }

    public void publish(Publisher publisher) throws SessionException {
        throw new SessionException(SessionException.Error.PUBLISHER_NOT_FOUND, "not connected");
    }

    public void unpublish(Publisher publisher) throws SessionException {
        throw new SessionException(SessionException.Error.PUBLISHER_NOT_FOUND, "not connected");
    }

    public void subscribe(Subscriber subscriber) throws SessionException {
        throw new SessionException(SessionException.Error.SUBSCRIBER_NOT_FOUND, "not connected");
    }

    public void unsubscribe(Subscriber subscriber) throws SessionException {
        throw new SessionException(SessionException.Error.SUBSCRIBER_NOT_FOUND, "not connected");
    }

    public void sendSignal(String type, String data) throws SessionException {
        throw new SessionException(SessionException.Error.CONNECTION_FAILED, "not connected");
    }

    public void sendSignal(String type, String data, boolean retryAfterReconnect) throws SessionException {
        throw new SessionException(SessionException.Error.CONNECTION_FAILED, "not connected");
    }

    public void sendSignal(String type, String data, Connection connection) throws SessionException {
        throw new SessionException(SessionException.Error.CONNECTION_FAILED, "not connected");
    }

    public void sendSignal(String type, String data, Connection connection, boolean retryAfterReconnect)
            throws SessionException {
        throw new SessionException(SessionException.Error.CONNECTION_FAILED, "not connected");
    }

    /**
     * Returns null rather than an issue id, since no engine records the report.
     */
    public String reportIssue(String description) {
        return null;
    }
}
