/*
 * Ties a recording id and callback to a Recorder and makes sure the recording is handed to the
 * recorder's RemoteActionCompatParcelizer at most once, whether through stop, close or finalize.
 * The AtomicBoolean getAndSet lets only the first of these calls, from any thread, reach the
 * recorder; createStopped starts with the flag already set, so none of them ever do.
 */
package o;

import androidx.camera.video.Recorder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Recording implements AutoCloseable {

    public final long recordingId;
    final RecordingCallback callback;
    private final Recorder recorder;
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final RecordingTracker tracker = RecordingTracker.create();

    private Recording(
            final Recorder recorder,
            long recordingId,
            RecordingCallback callback,
            boolean initiallyStopped) {
        this.recorder = recorder;
        this.recordingId = recordingId;
        this.callback = callback;
        if (initiallyStopped) {
            stopped.set(true);
        } else {
            tracker.log.record("stop");
        }
    }

    public static Recording create(
            RecordingRequests.PendingRecording pendingRecording, long recordingId) {
        // Fails fast with a NullPointerException before any field of the pending recording is
        // read.
        if (pendingRecording == null) {
            throw new NullPointerException("The given PendingRecording cannot be null.");
        }

        return new Recording(
                pendingRecording.recorder,
                recordingId,
                pendingRecording.callback,
                false);
    }

    public static Recording createStopped(
            RecordingRequests.PendingRecording pendingRecording, long recordingId) {

        if (pendingRecording == null) {
            throw new NullPointerException("The given PendingRecording cannot be null.");
        }

        return new Recording(
                pendingRecording.recorder,
                recordingId,
                pendingRecording.callback,
                true);
    }

    public final void stop() {
        tracker.log.close();
        // Returns early when already stopped, so repeated stop calls, or stop after close, skip
        // the recorder; the log is still closed first.
        if (stopped.getAndSet(true)) {
            return;
        }
        recorder.RemoteActionCompatParcelizer(this);
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // The log is flushed before closing, and the finally block makes super.finalize run
            // even if the recorder call throws.
            tracker.log.flush();
            tracker.log.close();
            if (!stopped.getAndSet(true)) {
                recorder.RemoteActionCompatParcelizer(this);
            }
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void close() {
        tracker.log.close();
        if (!stopped.getAndSet(true)) {
            recorder.RemoteActionCompatParcelizer(this);
        }
    }
}
