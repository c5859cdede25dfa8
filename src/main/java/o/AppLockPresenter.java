/*
 * Drives a lock-setup screen. start loads the lock properties and fills the view with the keyboard
 * type, the translated title and subtitle, and the field hints. savePassword loads the properties
 * again and passes them to a PasswordValidator, which checks both entries against the loaded
 * minimum length and shows each failure on its field. The password is wrapped in a LockCredential
 * and saved through the interactor only when no check failed. The validator is also the save
 * callback, so onSaved then writes the attempt counter, shows a confirmation toast and dismisses
 * the view.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class AppLockPresenter implements LockContract.Presenter {
    private final LockContract.View view;
    private final LockInteractor index;
    private Translations resources = AppServices.getTranslations();
    SchedulerProvider resolvedType = SchedulerProvider.getInstance();
    private LockPreferences rawClass = LockPreferences.Factory.create();

    /**
     * Validates the entered password and its confirmation once the lock properties are loaded,
     * and stores the password when there are no errors.
     */
    private final class PasswordValidator implements LockInteractor.PropertiesCallback, LockInteractor.SaveCallback {
        private final String confirmPassword;
        private final String password;

        PasswordValidator(String password, String confirmPassword) {
            this.password = password;
            this.confirmPassword = confirmPassword;
        }

        @Override
        public final void onPropertiesLoaded(LockProperties lockProperties) {
            // Holds the message of the most recent failed check, and at the end it decides whether
            // saving goes ahead.
            String obj;
            int minLength = lockProperties.getMinLength();
            AppLockPresenter.this.view.clearErrors();
            if (this.password.isEmpty()) {
                obj = AppLockPresenter.this.resources.translate("app_lock.error.password_empty");
                AppLockPresenter.this.view.showError(LockFieldType.PASSWORD, obj);
            } else {
                // A non-empty password starts with no message, so only the later checks decide.
                // For example, with minLength 4 and "abc" entered twice, the equality check passes
                // and the length check sets a message on the password field, so nothing is saved.
                obj = "";
            }
            // Runs even after an empty-password error, so both fields can show errors at once. A
            // later check's message replaces the earlier one in obj.
            if (!this.password.equals(this.confirmPassword)) {
                obj = AppLockPresenter.this.resources.translate("app_lock.error.password_different");
                AppLockPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, obj);
            }
            if (this.password.length() < minLength) {
                obj = AppLockPresenter.this.resources.translateFormatted("app_lock.error.password_length", minLength);
                AppLockPresenter.this.view.showError(LockFieldType.PASSWORD, obj);
            }
            if (obj.length() == 0) {
                LockCredential credential = new LockCredential(this.password);
                AppLockPresenter.this.index.saveCredential(credential, this);
            }
        }

        @Override
        public final void onSaved() {
            LockPreferences lockPreferences = AppLockPresenter.this.rawClass;
            // Writes -1 under appLeftAttempts in the appLockPreferences store, and apply() commits
            // it asynchronously.
            AppServices.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            String message = AppLockPresenter.this.resources.translate("app_lock.message.code_saved");
            AppLockPresenter.this.view.showToastMessage(message);
            AppLockPresenter.this.view.dismiss(new LockDismissAction(this));
        }
    }

    public AppLockPresenter(LockInteractor interactor, LockContract.View view) {
        this.index = interactor;
        this.view = view;
    }

    @Override
    public final void start() {
        this.index.loadProperties(new LockInteractor.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                AppLockPresenter.this.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
                AppLockPresenter.this.view.showTitleText(AppLockPresenter.this.resources.translate(lockProperties.getLockTitle()));
                AppLockPresenter.this.view.showSubtitleText(AppLockPresenter.this.resources.translate(lockProperties.getLockSubtitle()));
                AppLockPresenter.this.view.showPasswordHint(AppLockPresenter.this.resources.translate("app_lock.label.password"));
                AppLockPresenter.this.view.showPasswordConfirmHint(AppLockPresenter.this.resources.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void savePassword(String password, String confirmPassword) {
        // Properties are fetched on every call rather than cached from start, so the minimum
        // length always comes from a fresh load.
        this.index.loadProperties(new PasswordValidator(password, confirmPassword));
    }
}
