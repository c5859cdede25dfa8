/*
 * Immutable value holding a sync progress number and a completion flag; equals and hashCode cover
 * both fields, so identical progress reports compare equal.
 */
package o;

import com.pspdfkit.internal.v;

public final class InstantProgress {
    public final int currentProgress;
    private final boolean isCompleted;

    public InstantProgress(int currentProgress, boolean isCompleted) {
        this.currentProgress = currentProgress;
        this.isCompleted = isCompleted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstantProgress)) {
            return false;
        }
        InstantProgress diff = (InstantProgress) other;
        return currentProgress == diff.currentProgress && isCompleted == diff.isCompleted;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example, progress 50 marked completed gives 50 *
        // 31 + 1 = 1551.
        return (currentProgress * 31) + (isCompleted ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = v.a("InstantProgress{currentProgress=");
        sb.append(currentProgress);
        sb.append(", isCompleted=");
        sb.append(isCompleted);
        sb.append('}');
        return sb.toString();
    }
}
