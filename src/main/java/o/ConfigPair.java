/*
 * Message holding a first and a second config, created through a builder taken from one shared
 * default instance. The static setters store a field and mark its presence bit, and zzg answers
 * the base class's requests for instances, builders and the default.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ConfigPair extends zzec<ConfigPair, ConfigPairBuilder> implements zzfm {
    SecondConfig secondConfig;
    /**
     * Presence bits: 1 marks firstConfig as set and 2 marks secondConfig, so setting both gives 3.
     */
    int bitField0;
    FirstConfig firstConfig;
    static final ConfigPair defaultInstance;

    static {
        defaultInstance = new ConfigPair();
        // The default instance is registered with the base class once, at class load, so it is in
        // place before newBuilder calls zzF on it.
        zzec.zzS(ConfigPair.class, defaultInstance);
    }

    private ConfigPair() {
    }

    public static ConfigPairBuilder newBuilder() {
        return (ConfigPairBuilder) defaultInstance.zzF();
    }

    static void setSecondConfig(ConfigPair pair, SecondConfig value) {
        pair.secondConfig = value;
        pair.bitField0 |= 2;
    }

    static void setFirstConfig(ConfigPair pair, FirstConfig value) {
        pair.firstConfig = value;
        pair.bitField0 |= 1;
    }

    // Dispatch for the lite message runtime: initialization state, message info, instances and builders.
    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        // Method codes are shifted down by one, so code 1 reaches case 0; any code outside 1 to 6
        // falls through to null.
        switch (method - 1) {
            case 0: {
                // Code 1 always answers 1, so the message always reports itself as initialized.
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] defaults = {"", "", ""};
                return zzR(defaultInstance, "", defaults);
            }
            case 3: {
                return new ConfigPair();
            }
            case 4: {
                return new ConfigPairBuilder((byte) 0);
            }
            case 5: {
                return defaultInstance;
            }
            default:
                return null;
        }
    }
}
