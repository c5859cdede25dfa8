/*
 * Feature check whose static isEnabled call unconditionally returns true.
 */
package o;

public class AlwaysEnabled implements FeatureCheck {
    public static boolean isEnabled() {
        return true;
    }
}
