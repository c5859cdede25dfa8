/*
 * A larger message class with int, double, boolean, string, nested-message and list fields, and
 * one shared default instance passed to zzec.zzS in the static block. The constructor gives the
 * list fields, the byte-string fields and the strings non-null starting values and turns enabled
 * on. zzg answers the zzec base's numbered requests like the other message classes here. It
 * returns a NetworkType for code 5, and its zzR description references WorkerParameters.verifier,
 * Worker.verifier and WindowInfoTrackerImpl$windowLayoutInfo$1.class. access$5100 writes into the
 * items list.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkDatabase extends zzec implements zzfm {
    static final WorkDatabase DEFAULT_INSTANCE;
    public int bitField;
    public ImageLoaderProvidableCompositionLocal$1 chain;
    public RealImageLoader$executeMain$1 executeMain;
    public zzci extension;
    public OutOfQuotaPolicy outOfQuotaPolicy;
    public onDeviceStateChanged deviceState;
    public ImageLoader$Builder$buildDefaultCallFactory$1 callFactory;
    public ImagePainter$onRemembered$1$4 onRemembered;
    public WindowMetricsCalculator$Companion$decorator$1 decorator;
    public WorkInfo$State workState;
    public int primary;
    public int cursor;
    private double progress;
    private boolean enabled;
    private byte afDetectorData;
    private DiagnosticsWorker worker;
    private zzdb unknownFields;
    public String tag;
    public zzek items;
    private zzei metadata;
    private zzek entries;
    private String label;
    public zzdb payload;

    static {
        DEFAULT_INSTANCE = new WorkDatabase();
        zzec.zzS(WorkDatabase.class, DEFAULT_INSTANCE);
    }

    private WorkDatabase() {
        super();
        this.afDetectorData = 2;
        this.payload = zzdb.zzb;
        this.tag = "";
        // items and entries come from zzO and metadata from zzN, so all three hold objects rather
        // than null from the start.
        this.items = zzec.zzO();
        this.metadata = zzec.zzN();
        this.label = "";
        this.entries = zzec.zzO();
        // enabled is the only boolean field and starts true; the numeric fields keep Java's zero
        // defaults.
        this.enabled = true;
        this.unknownFields = zzdb.zzb;
    }

    // Replaces an element of the repeated items field, copying the list first if it is immutable.
    static void access$5100(WorkDatabase database, int index, WindowInfoTrackerImpl$windowLayoutInfo$1 value) {
        zzek items = database.items;
        // When zzc reports false, the list is replaced by zzP's result and stored back in the
        // field, so the next call checks the new list.
        if (!items.zzc()) {
            database.items = zzec.zzP(items);
        }
        database.items.set(index, value);
    }

    @Override
    public final Object zzg(final int methodToInvoke, final Object arg1, final Object arg2) {
        switch (methodToInvoke - 1) {
            default: {
                // Same rule as the other zzg methods: a non-null arg1 stores 1 and a null one
                // stores 0, while afDetectorData stays at 2 until this runs.
                int afDetectorData = 1;
                if (arg1 == null) {
                    afDetectorData = 0;
                }
                this.afDetectorData = (byte) afDetectorData;
                return null;
            }
            case 0: {
                return this.afDetectorData;
            }
            case 2: {
                // WindowInfoTrackerImpl$windowLayoutInfo$1.class appears twice; it is the same
                // type that access$5100 stores into items.
                return zzec.zzR(WorkDatabase.DEFAULT_INSTANCE, "", new Object[] { "", "", WorkerParameters.verifier, "", "", "", Worker.verifier, "", "", "", "", "", "", "", WindowInfoTrackerImpl$windowLayoutInfo$1.class, "", "", WindowInfoTrackerImpl$windowLayoutInfo$1.class, "", "", "", "", "", "", "", "" });
            }
            case 3: {
                return new WorkDatabase();
            }
            case 4: {
                return new NetworkType((byte)0);
            }
            case 5: {
                return WorkDatabase.DEFAULT_INSTANCE;
            }
        }
    }
}
