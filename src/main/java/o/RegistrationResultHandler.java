/*
 * A listener that completes a token task from an installation entry. Once the entry is REGISTERED
 * and the expiry checker does not report it expired, it builds a token from the entry's auth
 * token, expiry and creation time, and sets that token as the task result.
 */
package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

final class RegistrationResultHandler implements InstallationStateListener {
    private final TokenExpiryChecker validator;
    private final TaskCompletionSource<InstallationToken> taskSource;

    public RegistrationResultHandler(TokenExpiryChecker validator, TaskCompletionSource<InstallationToken> taskSource) {
        this.validator = validator;
        this.taskSource = taskSource;
    }

    @Override // o.InstallationStateListener
    public final boolean onStateReached(InstallationEntry status) {
        if (!(status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) || this.validator.isExpired(status)) {
            // Returning false here leaves the task untouched, whether the entry is unregistered,
            // in error, or holds an expired token.
            return false;
        }
        // setResult throws if the task has already completed.
        this.taskSource.setResult(new InstallationTokenImpl.Builder().setToken(status.getAuthToken()).setExpiresInSecs(status.getExpiresInSecs()).setIssuedAtSecs(status.getTokenCreationTimeSecs()).build());
        return true;
    }

    @Override // o.InstallationStateListener
    public final boolean onException(Exception exc) {
        // trySetException does nothing if the task has already completed, so a late error cannot
        // override an earlier result.
        this.taskSource.trySetException(exc);
        return true;
    }
}
