/*
 * Static pass-throughs to AudioRecord.Builder, used in order: create a builder, set its audio
 * source, format and buffer size in bytes, then build the AudioRecord.
 */
package o;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class AudioRecordHelper {
    public static AudioRecord.Builder createBuilder() {
        return new AudioRecord.Builder();
    }

    public static void setAudioSource(AudioRecord.Builder builder, int i) {
        builder.setAudioSource(i);
    }

    public static void setAudioFormat(AudioRecord.Builder builder, AudioFormat audioFormat) {
        builder.setAudioFormat(audioFormat);
    }

    public static void setBufferSizeInBytes(AudioRecord.Builder builder, int i) {
        builder.setBufferSizeInBytes(i);
    }

    /**
     * Setters must run before this, since build uses only what the builder holds at that moment.
     */
    public static AudioRecord build(AudioRecord.Builder builder) {
        return builder.build();
    }
}
