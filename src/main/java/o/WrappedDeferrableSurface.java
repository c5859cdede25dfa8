package o;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class WrappedDeferrableSurface extends DeferrableSurface
{
    private Surface surface;
    
    /**
     * Each call wraps the held surface in a new completed future through Futures.immediateFuture.
     */
    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(this.surface);
    }
}
