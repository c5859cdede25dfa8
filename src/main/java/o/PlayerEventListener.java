/*
 * Callbacks a player reports to: loading and mute state changes, metadata maps, the first rendered
 * frame, subtitle track lists and a statistics record.
 */
package o;

import java.util.List;
import java.util.Map;

public interface PlayerEventListener
{
    void onLoadingChanged(boolean p0);
    
    void onMetaData(final Map<String, Object> p0);
    
    void onMutedStateChanged(boolean p0);
    
    void onRenderedFirstFrame();
    
    void onSubtitlesTracksInfoChanged(final List<TrackInfo> p0);
    
    /**
     * Ten positional values with no names, so callers and implementations must keep the argument
     * order in step.
     */
    void sendStatistics(final String p0, final String p1, final String p2, final String p3, final String p4, final String p5, final int p6, final int p7, final long p8, final String p9);
}
