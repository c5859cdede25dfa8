package o;

/** The app lock the user set: the lock code and whether fingerprint unlocking is on. */
public final class LockData {
    public final String lockPassword;
    public final boolean useFingerprint;

    public LockData(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
