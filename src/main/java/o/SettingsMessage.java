/*
 * Settings message with several numeric defaults, a prefix held as bytes and a nested
 * ObserverListMessage. The static setters record which fields were set as bits in bitField, and
 * zzg answers the generic per-id requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhj;

public final class SettingsMessage extends zzec implements zzfm {
    static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Bit 2 marks prefixBytes as set and bit 32 marks observers as set.
     */
    int bitField;
    private int count;
    private zzhj extensions;
    ObserverListMessage observers;
    private String prefix;
    zzdb prefixBytes;
    private float scale = 0.5f;
    private float step = 0.05f;
    private zzeh schema = zzL();
    private int level = 1;
    private int data;
    private int type;
    private int kind;

    private SettingsMessage() {
        zzdb empty = zzdb.zzb;
        this.prefix = "";
        this.prefixBytes = empty;
        // The constructor body runs after the field initializers, so these are the values each
        // instance holds; scale, step and level repeat their initializer values, so a changed
        // default must be changed here.
        this.count = 10;
        this.scale = 0.5f;
        this.step = 0.05f;
        this.level = 1;
        this.data = 320;
        this.type = 4;
        this.kind = 2;
    }

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zzS(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setPrefixBytes(SettingsMessage message, zzdb value) {
        // OR keeps the other bits; for example bitField 32 becomes 34, and a second call leaves it
        // at 34.
        message.bitField |= 2;
        message.prefixBytes = value;
    }

    static void setObservers(SettingsMessage message, ObserverListMessage value) {
        message.observers = value;
        // The field is written before its bit here, the reverse of setPrefixBytes; the end state
        // is the same.
        message.bitField |= 32;
    }

    // Dispatches the generic message operations by their id.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        // With the one-based id, i = 1 returns byte 1, i = 3 the zzR result, i = 4 a new message,
        // i = 5 a new builder and i = 6 the default instance; any other id returns null.
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new SettingsMessage();
        } else {
            if (i2 == 4) {
                return new SettingsMessageBuilder((byte) 0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
