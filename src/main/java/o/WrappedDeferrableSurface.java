package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class WrappedDeferrableSurface extends DeferrableSurface
{
    private Surface surface;
    
    /**
     * Each call wraps the held surface in a new pending result through PendingResults.of.
     */
    @Override
    public final PendingResult<Surface> provideSurface() {
        return PendingResults.of(this.surface);
    }
}
