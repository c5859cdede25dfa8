package app;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface SurfaceSource {

    Surface getSurface();

    int getWidth();

    int getHeight();

    int getFormat();

    FrameInfo getSize();

    int getRotation();

    FrameInfo getConfig();

    void open();

    void release();

    /**
     * Sets the listener to notify, together with the executor for it.
     */
    void setOnFrameAvailableListener(OnFrameAvailableListener listener, Executor executor);

    /**
     * Receives the source itself, so one listener can tell apart several sources.
     */
    interface OnFrameAvailableListener {
        void onFrameAvailable(SurfaceSource source);
    }
}
