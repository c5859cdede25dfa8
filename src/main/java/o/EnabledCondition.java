/*
 * Stateless singleton Filters.Condition that passes whenever the flags are enabled, regardless of
 * visibility.
 */
package o;

public final class EnabledCondition implements Filters.Condition {
    public static final EnabledCondition INSTANCE = new EnabledCondition();

    private EnabledCondition() { }

    @Override public final boolean test(Filters.Flags flags) {
        return flags.enabled;
    }
}
