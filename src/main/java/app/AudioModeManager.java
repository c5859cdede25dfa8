/*
 * Audio mode control keyed by AudioTarget: checks whether a target can be played or recorded,
 * enters either mode for it, and exits the active mode.
 */
package app;

public interface AudioModeManager extends BaseAudioModeManager
{
    boolean canPlay(final AudioTarget target);
    
    boolean canRecord(final AudioTarget target);
    
    void enterAudioPlaybackMode(final AudioTarget target);
    
    void enterAudioRecordingMode(final AudioTarget target);
    
    void exitActiveAudioMode();
}
