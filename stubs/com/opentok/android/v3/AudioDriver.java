// Stand-in for the OpenTok engine's audio driver registry (com.opentok.android.v3, not in the served
// opentok-android-sdk 2.15.3): the served AudioDeviceManager names the driver class the engine would use.
package com.opentok.android.v3;

public final class AudioDriver {

    public interface AudioError {
        void onError(String message);
    }

    public enum OutputMode { SpeakerPhone, Handset }

    /** Sample rate, channel count and bits a driver captures or renders with. */
    public static final class AudioSettings {
        public final int sampleRate;
        public final int numChannels;
        public final int bitsPerSample;

        public AudioSettings(int sampleRate, int numChannels, int bitsPerSample) {
            this.sampleRate = sampleRate;
            this.numChannels = numChannels;
            this.bitsPerSample = bitsPerSample;
        }
    }

    private static Class<? extends AudioDriverInterface> driverClass;

    private AudioDriver() {
    }

    @SuppressWarnings("unchecked")
    public static void setAudioDriver(Class<?> driver) {
        driverClass = (Class<? extends AudioDriverInterface>) driver;
    }
}
