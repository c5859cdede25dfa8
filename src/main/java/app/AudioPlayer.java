/*
 * Playback contract with position and duration as ints, pause, resume, toggle and seek controls,
 * and access to the AudioModeManager. Registered PlaybackListener callbacks cover five events:
 * prepared, started, paused, completed and stopped.
 */
package app;

public interface AudioPlayer
{
    void addAudioPlaybackListener(final PlaybackListener listener);
    
    void exitAudioPlaybackMode();
    
    AudioModeManager getAudioModeManager();
    
    int getCurrentPosition();
    
    int getDuration();
    
    boolean isReady();
    
    boolean isResumed();
    
    void pause();
    
    void removeAudioPlaybackListener(final PlaybackListener listener);
    
    void resume();
    
    void seekTo(final int position);
    
    void toggle();
    
    public interface PlaybackListener
    {
        void onPrepared();
        
        void onStarted();
        
        void onPaused();
        
        void onCompleted();
        
        void onStopped();
    }
}
