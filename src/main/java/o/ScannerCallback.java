/*
 * Callback bound to one ScannerCameraFragment: it reports a null target size and passes each
 * ScanResult, together with that fragment, to the static ScannerCameraFragment.handleScanResult.
 */
package o;

import android.util.Size;

import com.prirero.android.modules.qrscanner.ScanResult;
import com.prirero.android.modules.qrscanner.ScannerCameraFragment;

public final class ScannerCallback implements ScanAnalyzer.Callback {
    private ScannerCameraFragment fragment;

    @Override
    public final Size getTargetSize() {
        return null;
    }

    public ScannerCallback(ScannerCameraFragment scannerCameraFragment) {
        this.fragment = scannerCameraFragment;
    }

    @Override
    public final void onResult(ScanResult result) {
        ScannerCameraFragment.handleScanResult(this.fragment, result);
    }
}
