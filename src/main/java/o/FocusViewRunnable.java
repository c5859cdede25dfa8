package o;

import android.view.ViewGroup;

/** Takes the focus marker off the camera preview once focusing is done and its animation has ended. */
final class FocusViewRunnable implements Runnable {

    private final CameraFocusView view;

    FocusViewRunnable(CameraFocusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup parent = view.parentView;
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
