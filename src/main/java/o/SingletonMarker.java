/*
 * Marker type whose instances all compare equal; INSTANCE is the shared one.
 */
package o;

public final class SingletonMarker extends MarkerBase {
    public static final SingletonMarker INSTANCE;

    static {
        INSTANCE = new SingletonMarker();
    }

    @Deprecated
    public SingletonMarker() {
        super();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, so it agrees with equals treating every
        // SingletonMarker as equal.
        return SingletonMarker.class.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof SingletonMarker) {
                return true;
            }

            return false;
        }
        return true;
    }
}
