package com.prirero.android.fragments.dialogs;

import android.view.Display;
import android.view.OrientationEventListener;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that follows how the device is held: while it is shown, each orientation change of the
 * device (corrected by the display's own rotation) arrives in {@link #onRotation(int)} as the angle,
 * a multiple of 90 degrees, that keeps the content upright.
 */
public class OrientationAwareDialogFragment extends DialogFragment {

    Display display;
    private OrientationEventListener orientationListener;

    @Override
    public void onResume() {
        super.onResume();
        display = requireActivity().getWindowManager().getDefaultDisplay();
        orientationListener = new OrientationAwareDialogFragment$2(this, requireContext());
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onPause();
    }

    /** The content should be turned by [degrees] (0, 90, 180 or 270). */
    protected void onRotation(int degrees) {
    }

    /** The turn, a multiple of 90 degrees, that keeps content upright for a device held at [orientation] degrees. */
    int getRotationCompensation(int orientation) {
        int normalized = ((orientation % 360) + 360) % 360;
        return (360 - ((normalized + 45) / 90) * 90) % 360;
    }
}
