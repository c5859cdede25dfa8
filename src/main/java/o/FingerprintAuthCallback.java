/*
 * Turns fingerprint authentication events into changes to a status text and icon, and reports the
 * outcome to an AuthListener. Failures, help hints and errors show an error icon and colored text.
 * A shared runnable then restores the default prompt 1600 ms later. Success cancels any pending
 * reset and notifies the listener. While selfCancelled is true, errors produce no message and no
 * onError call.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * When true, onAuthenticationError returns without doing anything.
     */
    public boolean selfCancelled;
    public CancellationSignal cancellationSignal;
    /**
     * Held weakly so pending callbacks don't keep the view alive, and every use checks get() for
     * null first.
     */
    private WeakReference<TextView> statusTextRef;
    private final AuthListener listener;
    private Translations localizer = AppServices.translator();
    public final WeakReference<ImageView> iconRef;
    public final FingerprintManager fingerprintManager;
    private Runnable resetStatusRunnable;

    public interface AuthListener {
        void onAuthenticated();
        void onError();
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthListener authListener) {
        FingerprintAuthCallback self = this;
        // Restores the default sensor prompt after an error was shown
        this.resetStatusRunnable = new Runnable() {
            public final void run() {
                // Skips the reset if either view has already been collected.
                if (self.statusTextRef.get() != null && self.iconRef.get() != null) {
                    ((TextView) self.statusTextRef.get()).setTextColor(((TextView) self.statusTextRef.get()).getResources().getColor(2131099803, null));
                    ((TextView) self.statusTextRef.get()).setText(self.localizer.translate("app_lock.label.touch_sensor"));
                    ((ImageView) self.iconRef.get()).setImageResource(R.drawable.ic_fp_40px);
                }
            }
        };
        this.fingerprintManager = fingerprintManager;
        this.iconRef = new WeakReference<>(imageView);
        this.statusTextRef = new WeakReference<>(textView);
        this.listener = authListener;
    }

    /**
     * The byte argument is ignored, and this only forwards to the private constructor.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, AuthListener authListener, byte b) {
        this(fingerprintManager, imageView, textView, authListener);
    }

    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Otherwise the error message stays visible for 1600 ms before the listener's onError
        // runs, posted on the icon view.
        if (!this.selfCancelled && this.iconRef.get() != null) {
            FingerprintAuthCallback self = this;
            showError(errString);
            this.iconRef.get().postDelayed(new Runnable() {
                public final void run() {
                    self.listener.onError();
                }
            }, 1600);
        }
    }

    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints get the same error styling and timed reset as failures.
        showError(helpString);
    }

    public void onAuthenticationFailed() {
        showError(this.localizer.translate("app_lock.error.fingerprint_not_recognized"));
    }

    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // If the status view is gone, nothing happens, not even the listener call.
        if (this.statusTextRef.get() != null) {
            // Drops a pending reset so the default prompt isn't redrawn after success.
            this.statusTextRef.get().removeCallbacks(this.resetStatusRunnable);
            this.listener.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (this.statusTextRef.get() != null && this.iconRef.get() != null) {
            this.iconRef.get().setImageResource(R.drawable.ic_fingerprint_error);
            this.statusTextRef.get().setText(charSequence);
            this.statusTextRef.get().setTextColor(this.statusTextRef.get().getResources().getColor(2131100093, null));
            // Removing before posting keeps only one reset pending, so each new error gets a full
            // 1600 ms; errors at 0 and 1000 ms reset at 2600 ms.
            this.statusTextRef.get().removeCallbacks(this.resetStatusRunnable);
            this.statusTextRef.get().postDelayed(this.resetStatusRunnable, 1600);
        }
    }

    public static final class FingerprintManagerHolder {
        public final FingerprintManager fingerprintManager;

        public FingerprintManagerHolder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }
}
