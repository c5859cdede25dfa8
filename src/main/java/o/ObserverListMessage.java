/*
 * Message holding a repeated list of ObserverMessage entries, with one shared default instance
 * created when the class loads. addObservers appends to that list, and zzg answers the generic
 * per-id requests such as making a new instance or builder.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ObserverListMessage extends zzec implements zzfm {
    static final ObserverListMessage DEFAULT_INSTANCE;
    zzek observers;

    private ObserverListMessage() {
        // Every new instance starts with the list returned by zzO.
        this.observers = zzO();
    }

    static {
        ObserverListMessage defaultInstance = new ObserverListMessage();
        // DEFAULT_INSTANCE is assigned before zzS receives it, so newBuilder and zzg can rely on
        // it once the class is loaded.
        DEFAULT_INSTANCE = defaultInstance;
        zzS(ObserverListMessage.class, defaultInstance);
    }

    // Appends an entry, copying the list first when it is not mutable.
    static void addObservers(ObserverListMessage message, ObserverMessage value) {
        zzek observers = message.observers;
        if (!observers.zzc()) {
            message.observers = zzec.zzP(observers);
        }
        // The field may have just been replaced above, so the add goes to whichever list the field
        // now holds.
        message.observers.add(value);
    }

    public static ObserverListMessageBuilder newBuilder() {
        // The zzF result is cast, so it must be an ObserverListMessageBuilder or this throws.
        return (ObserverListMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    // Dispatches the generic message operations by their id.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The id is shifted down by one before matching; for example i = 5 gives case 4 and a new
        // builder, while i = 2 (case 1) or any i past 6 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ObserverMessage.class};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ObserverListMessage();
            case 4:
                return new ObserverListMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
