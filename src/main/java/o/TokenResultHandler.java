/*
 * A listener that completes a task with the installation ID as soon as the entry's registration
 * status is UNREGISTERED, REGISTERED or REGISTER_ERROR. Any other status returns false and leaves
 * the task untouched, so an expired or missing token does not delay the ID.
 */
package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

final class TokenResultHandler implements InstallationStateListener {
    private TaskCompletionSource<String> resultSource;

    public TokenResultHandler(TaskCompletionSource<String> resultSource) {
        this.resultSource = resultSource;
    }

    @Override // o.InstallationStateListener
    public final boolean onStateReached(InstallationEntry status) {
        if (!(status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED) && !(status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) && !(status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR)) {
            return false;
        }
        // trySetResult ignores the call if the task has already completed.
        this.resultSource.trySetResult(status.getInstallationId());
        return true;
    }

    @Override // o.InstallationStateListener
    public final boolean onException(Exception exc) {
        // Exceptions are not passed on; the task stays incomplete and false is returned.
        return false;
    }
}
