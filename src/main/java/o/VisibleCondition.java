/*
 * Singleton Filters.Condition that passes only when the flags are both visible and enabled, so a
 * visible but disabled item fails.
 */
package o;

public final class VisibleCondition implements Filters.Condition {
    public static final VisibleCondition INSTANCE = new VisibleCondition();

    private VisibleCondition() { }

    @Override public final boolean test(Filters.Flags flags) {
        return flags.visible && flags.enabled;
    }
}
