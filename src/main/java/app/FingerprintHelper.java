/*
 * Prepares an encryption cipher tied to fingerprint authentication. The constructor generates an
 * AES key in the Android Keystore. initCipher then loads that key and initialises an
 * AES/CBC/PKCS7Padding cipher for encryption, which is handed to the view wrapped in a
 * FingerprintManager.CryptoObject. If key generation fails, the failure is only logged and the
 * view receives nothing. If the cipher transformation is unavailable, the view also receives
 * nothing.
 */
package app;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import o.Logger;
import shared.FingerprintContract;

public final class FingerprintHelper implements FingerprintContract.Presenter {
    private static final String TAG = "FingerprintPresenter";
    private Cipher cipher;

    public FingerprintHelper(FingerprintContract.View view) {
        String str = TAG;
        try {
            KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            instance.load(null);
            KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines encrypt and decrypt. The block mode and padding must match the
            // transformation built in initCipher. Requiring user authentication means the user
            // must authenticate before the key can be used. Each construction generates a key
            // under the same alias.
            instance2.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes(new String[]{"CBC"}).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[]{"PKCS7Padding"}).build());
            instance2.generateKey();
            if (initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            Logger.log(str, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }

    private boolean initCipher() {
        SecretKey key;
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            // Reads the key back under the alias the constructor generated. Keystore failures here
            // are rethrown unchecked, and the constructor's catch does not include them.
            key = (SecretKey) instance.getKey("lock_key", null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        try {
            this.cipher = Cipher.getInstance("AES/" + "CBC" + '/' + "PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return false;
        }
        try {
            // Mode 1 is Cipher.ENCRYPT_MODE.
            this.cipher.init(1, key);
            return true;
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
}
