package o;

/**
 * The report kind that the integrity checks hand to their report (o.DatadogGlideModule) when they carry details.
 * The report keeps nothing, so the value only fills the constructor's place.
 */
public final class CipherKeyHolder {
    public static final int key = 1;
    public static final int KEY = key;
    public static final int DEFAULT = key;

    private CipherKeyHolder() {
    }
}
