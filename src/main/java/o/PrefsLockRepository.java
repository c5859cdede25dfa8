/*
 * Keeps the app lock code and fingerprint flag as one preference string, "code;flag", with the
 * code as a salted SHA-256 hash, and reads lock properties from a JSON asset on a background task.
 * getLockData rewrites a plain-text code into hashed form; matches checks an entered code against
 * the hash.
 */
package o;

import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class PrefsLockRepository implements LockRepository {
    /** How a kept lock code begins: "sha256:" + salt + ":" + SHA-256 of salt and code, both Base64. */
    private static final String HASHED = "sha256:";

    @Override
    public final void loadLockProperties(Callback<LockProperties> callback) {
        // Parsing runs in doInBackground; the result is delivered through onSuccess, and any read
        // or parse failure goes to ErrorReporter without calling back.
        new BackgroundTask() {
            private LockProperties lockProperties;

            @Override
            public void doInBackground() throws Exception {
                lockProperties = ObjectMapperFactory.getObjectMapper()
                        .readValue(MainApplication.context.getAssets().open("app_lock.json"), LockProperties.class);
            }

            @Override
            public void onSuccess() {
                callback.onLoaded(lockProperties);
            }

            @Override
            public void onError(Throwable th) {
                ErrorReporter.handle(th);
            }
        }.execute();
    }

    @Override
    public final LockData getLockData() {
        String string = AppServices.getPreferences("appLockPreferences").getString("appLockUserData", "");
        if (!string.isEmpty()) {
            // Splits at the last ';' so the code part may itself contain ';'; for
            // "sha256:S:D;true" the code is "sha256:S:D" and the flag is "true".
            int index = string.lastIndexOf(';');
            String password = string.substring(0, index);
            if (!password.startsWith(HASHED)) { // a code kept in plain text before codes were hashed
                password = hash(password);
                // string.substring(index) starts at the ';', so the stored flag text is kept after
                // the new hash.
                AppServices.getPreferences("appLockPreferences").edit().putString("appLockUserData", password + string.substring(index)).apply();
            }
            return new LockData(password, Boolean.parseBoolean(string.substring(index + 1)));
        }
        return null;
    }

    @Override
    public final void saveLockData(LockData lockData, Callback<LockData> callback) {
        Editor edit = AppServices.getPreferences("appLockPreferences").edit();
        StringBuilder stringBuilder = new StringBuilder();
        // a code read back from here (getLockData) is kept as it is, so changing the fingerprint flag keeps the code
        stringBuilder.append(lockData.lockPassword.startsWith(HASHED) ? lockData.lockPassword : hash(lockData.lockPassword));
        stringBuilder.append(";");
        stringBuilder.append(lockData.useFingerprint);
        edit.putString("appLockUserData", stringBuilder.toString()).apply();
        callback.onComplete();
    }

    /** Whether [code] is the lock code kept as [stored] (LockData.lockPassword as getLockData gives it). */
    public static boolean matches(String stored, String code) {
        // Base64 output has no ':', so a hashed value splits into exactly three parts: prefix,
        // salt and digest.
        String[] parts = stored.split(":");
        // Expects only the code part, without ";flag"; isEqual compares whole arrays rather than
        // stopping at the first differing byte.
        return stored.startsWith(HASHED) && parts.length == 3 && MessageDigest.isEqual(
                Base64.decode(parts[2], Base64.NO_WRAP), digest(Base64.decode(parts[1], Base64.NO_WRAP), code));
    }

    private static String hash(String code) {
        // A fresh 16-byte salt per call means the same code hashes to a different string every
        // time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return HASHED + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(digest(salt, code), Base64.NO_WRAP);
    }

    private static byte[] digest(byte[] salt, String code) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            // Salt bytes first, then the code's UTF-8 bytes; matches recomputes in this same
            // order.
            sha256.update(salt);
            return sha256.digest(code.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // every Java and Android platform has SHA-256
        }
    }
}
