/*
 * Abstract source of status data, split into three nested groups: session, device and
 * configuration. Each group comes from one getter of the outer class. Subclasses supply every
 * value, and the nested types declare accessors only and hold no state.
 */
package o;

public abstract class StatusProvider {
    public abstract SessionInfo getSession();

    public abstract DeviceInfo getDevice();

    public abstract ConfigInfo getConfig();

    public static abstract class SessionInfo {
        public abstract boolean isActive();

        public abstract long getStartTime();

        public abstract int getCount();

        public abstract String getSessionId();

        public abstract int getPid();

        public abstract String getPackageName();

        public abstract String getProcessName();

        public abstract int getPriority();

        public abstract long getTimeoutMillis();
    }

    /**
     * Device group: the API level is an int, and every other device field is a string.
     */
    public static abstract class DeviceInfo {
        public abstract String getManufacturer();

        public abstract String getModel();

        public abstract String getLocale();

        public abstract String getBrand();

        public abstract int getApiLevel();

        public abstract String getOsVersion();
    }

    public static abstract class ConfigInfo {
        public abstract String getEnvironment();

        public abstract boolean isDebug();

        public abstract String getVersionName();
    }
}
