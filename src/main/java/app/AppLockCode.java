package app;

/**
 * The app lock reset code stored under "resetAppCode" in the app lock preferences: the id of the app it was issued
 * for and the code itself, stored as "appId;code".
 */
public final class AppLockCode {
    public final String appId;
    public final String code;

    public AppLockCode(String stored) {
        int split = stored.indexOf(';');
        this.appId = split < 0 ? "" : stored.substring(0, split);
        this.code = split < 0 ? stored : stored.substring(split + 1);
    }
}
