/*
 * Adapts a CameraCaptureSession to the SessionImpl interface so callers can supply an Executor for
 * capture callbacks. Each capture call wraps the listener in ExecutorCaptureCallback with that
 * executor and passes the session the Handler kept in the holder.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

class CaptureSessionWrapper implements CameraSessionSupport.SessionImpl {
    final CameraCaptureSession session;
    /**
     * Must be a HandlerHolder, as both capture methods cast it; create guarantees this, while the
     * constructor accepts any object.
     */
    final Object holder;

    static class HandlerHolder {
        final Handler handler;

        HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }

    CaptureSessionWrapper(CameraCaptureSession session, Object holder) {
        // A null session fails here with NullPointerException instead of on first use.
        this.session = (CameraCaptureSession) Objects.requireNonNull(session);
        this.holder = holder;
    }

    static CameraSessionSupport.SessionImpl create(CameraCaptureSession session, Handler handler) {
        return new CaptureSessionWrapper(session, new HandlerHolder(handler));
    }

    @Override
    public int captureBurst(List<CaptureRequest> burst, Executor executor, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        return this.session.captureBurst(burst, new CameraSessionSupport.ExecutorCaptureCallback(executor, listener), ((HandlerHolder) this.holder).handler);
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        return this.session.setRepeatingRequest(request, new CameraSessionSupport.ExecutorCaptureCallback(executor, listener), ((HandlerHolder) this.holder).handler);
    }

    @Override
    public CameraCaptureSession unwrap() {
        return this.session;
    }
}
