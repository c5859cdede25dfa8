/*
 * Listens to device orientation readings and turns each one into a rotation value for the owning
 * dialog fragment. The fragment's display rotation is added to the raw sensor angle, and the
 * result goes through the fragment's compensation method before onRotation receives it.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Surface;

import android.view.OrientationEventListener;

final class OrientationAwareDialogFragment$2 extends OrientationEventListener {
    private OrientationAwareDialogFragment dialogFragment;

    OrientationAwareDialogFragment$2(
            OrientationAwareDialogFragment dialogFragment, Context context) {
        super(context);
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // An unknown reading has no angle to adjust, so it is dropped and the fragment is not
        // notified.
        if (orientation == ORIENTATION_UNKNOWN) return;

        // The sensor angle gets the display's own rotation added to it, and ROTATION_0 leaves it
        // unchanged. For example, a reading of 30 on a ROTATION_90 display becomes 120. Because
        // nothing wraps the sum, 350 with ROTATION_270 becomes 620.
        switch (dialogFragment.display.getRotation()) {
            case Surface.ROTATION_90: orientation += 90; break;
            case Surface.ROTATION_180: orientation += 180; break;
            case Surface.ROTATION_270: orientation += 270; break;
        }

        dialogFragment.onRotation(dialogFragment.getRotationCompensation(orientation));
    }
}
