package shared;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentManager;

/**
 * The event lock's fingerprint screen: the view takes the crypto object that the presenter
 * (app.FingerprintHelper) prepares; the dialog is shown through a fragment manager.
 */
public interface FingerprintContract {

    interface View {
        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);
    }

    interface DialogView extends View {
        void show(FragmentManager fragmentManager);
    }

    interface UserActionsListener {
    }

    interface Presenter extends UserActionsListener {
    }
}
