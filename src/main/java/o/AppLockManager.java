/*
 * Manages one app-wide lock screen. It loads lock properties through a repository callback,
 * decides whether a lock may appear, and shows either the set-lock or show-lock dialog under the
 * tag "app_lock_fragment". getProperties throws until initProperties' callback has stored the
 * properties, while isEnabled just reports false until then. A boolean stored under a decoded
 * preference key blocks both showLock and isEnabled. Reset handling checks an intent token against
 * the stored reset code, overwrites that code and puts the set-lock screen in place of the current
 * lock dialog.
 */
package o;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.givdemo15.R;

import app.AppLockCode;
import app.AppLockSettings;
import core.AppInfo;

/**
 * A single shared instance is reached through getInstance, so fields such as properties, listener
 * and unlocked are shared by every caller.
 */
public class AppLockManager implements AppLockController {
    /**
     * Bytes that methodName walks, subtracting each one from a running value to produce the next
     * byte of a name.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    /**
     * Key words that decrypt passes one by one through a reflectively found static method before
     * using them as round keys; decrypt reads round-key indices 0 through 17.
     */
    private static int[] keyData;

    /**
     * Notified through onSetLockDismissed when release runs, then dropped.
     */
    private AppLockController.DismissListener listener;
    /**
     * Captured when the instance is built; used as the Context for preferences and toasts.
     */
    private MainApplication application = MainApplication.instance;
    /**
     * Null until the loadProperties callback delivers a value.
     */
    private LockProperties properties;
    /** Cleared by ComponentManager when the app goes to the background. */
    public boolean unlocked;

    static {
        NAME_SEED = 49;
        keyData = new int[]{};
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates INSTANCE exactly once.
     */
    static final class Holder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    private AppLockManager() {
    }

    public static AppLockManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The ordinal mapping relies on the LockCommand declaration order: ordinal 0 opens the
     * set-lock dialog, ordinal 1 opens the show-lock dialog, and any other ordinal does nothing. A
     * null manager throws before any preference is read, and a stored flag returns before anything
     * is shown.
     */
    public final void showLock(LockCommand lockCommand, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        if (isLockStored()) {
            return;
        }
        switch (lockCommand.ordinal()) {
            case 0:
                showFragment(fragmentManager, SetLockFragment.newInstance());
                return;
            case 1:
                showFragment(fragmentManager, ShowLockFragment.newInstance());
                return;
            default:
                return;
        }
    }

    /**
     * getThreadPriority returns a nice value between -20 and 19, so the sum is 0 to 39 and
     * shifting right by 6 gives 0, making length 14. The decoded text is the preference key, and
     * an absent key counts as false.
     */
    private boolean isLockStored() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.application);
        int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14;
        Object[] result = new Object[1];
        decrypt(new int[]{}, length, result);
        return preferences.getBoolean(((String) result[0]).intern(), false);
    }

    /**
     * Does nothing once properties are set; until the callback runs, getProperties still throws.
     */
    public final void initProperties() {
        if (this.properties == null) {
            loadProperties(new LockRepository.Callback<LockProperties>() {
                @Override
                public final void onLoaded(LockProperties lockProperties) {
                    AppLockManager.this.properties = lockProperties;
                }
            });
        }
    }

    public final LockProperties getProperties() {
        LockProperties lockProperties = this.properties;
        if (lockProperties == null) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        return lockProperties;
    }

    public static void loadProperties(LockRepository.Callback<LockProperties> callback) {
        AppServices.lockRepository().loadLockProperties(callback);
    }

    /**
     * Nothing is shown when a fragment with the lock tag already exists, so repeated showLock
     * calls do not stack dialogs.
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        if (!hasLockFragment(fragmentManager)) {
            ActivityHelper.prepareForDialog(dialogFragment.getActivity());
            dialogFragment.show(fragmentManager, "app_lock_fragment");
        }
    }

    /**
     * False while properties are unloaded or the stored flag is set; otherwise the properties
     * decide.
     */
    public final boolean isEnabled() {
        LockProperties lockProperties = this.properties;
        if (lockProperties == null || isLockStored()) {
            return false;
        }
        return this.properties.isLockEnabled();
    }

    /**
     * Static, so the value is shared across the whole process and not tied to the instance.
     */
    private static boolean lockShowing;

    /** Whether a lock screen (set or show) is on screen now; the lock fragments report it. */
    public static boolean isLockShowing() {
        return lockShowing;
    }

    public static void setLockShowing(boolean showing) {
        lockShowing = showing;
    }

    /**
     * True whenever the repository returns any non-null lock data.
     */
    public static boolean isResetPending() {
        return AppServices.lockRepository().getLockData() != null;
    }

    private static boolean hasLockFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag("app_lock_fragment") != null;
    }

    /**
     * A reset succeeds only when a stored reset code exists, its appId matches the running app and
     * the intent token equals the code. Any other case, including no stored code, shows the
     * expired-code toast. On success the stored code is overwritten before the set-lock screen
     * replaces the current one.
     */
    public final void handleReset(ResetAppLockIntent resetAppLockIntent, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        Translations translator = AppServices.translator();
        AppLockSettings.Holder.get();
        if (AppLockSettings.resetAppCode() != null) {
            AppLockSettings.Holder.get();
            AppLockCode resetCode = AppLockSettings.resetAppCode();
            if (resetCode.appId.equals(AppInfo.instance.getAppId())
                    && resetAppLockIntent.token.equals(resetCode.code)) {
                AppLockSettings.Holder.get();
                AppServices.preferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
                replaceWithSetLock(fragmentManager);
                return;
            }
        }
        Toast.makeText(this.application, translator.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
    }

    public final void setListener(AppLockController.DismissListener listener) {
        this.listener = listener;
    }

    /**
     * The existing tagged dialog is dismissed first. The new SetLockFragment then reuses the same
     * tag, so hasLockFragment keeps finding a lock fragment afterwards.
     */
    private static void replaceWithSetLock(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Arguments are enter, exit, pop-enter and pop-exit animation resources, in that order.
        transaction.setCustomAnimations(2130772000, 2130772003, 2130772003, 2130772001);
        // 4097: fragment-open transition; the lock replaces the container's content
        transaction.setTransition(4097);
        transaction.replace(R.id.activity_container, SetLockFragment.newInstance(), "app_lock_fragment");
        transaction.commit();
    }

    /**
     * Calls the listener once, so a second release does nothing.
     */
    public final void release() {
        clearListener();
    }

    private void clearListener() {
        AppLockController.DismissListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onSetLockDismissed();
            this.listener = null;
        }
    }

    // Decodes an encoded string of the given length and stores it in out[0].
    private static void decrypt(int[] data, int length, Object[] out) {
        // The outer catch rethrows anything through sneakyThrow, so checked exceptions from the
        // reflective calls escape unchecked.
        try {
            CipherState cipherState = new CipherState();
            char[] block = new char[4];
            // Each input int carries two 16-bit chars, so the output holds twice as many chars as
            // data has ints.
            char[] chars = new char[data.length << 1];
            int[] key = keyData;
            if (key != null) {
                int keyLength = key.length;
                int[] transformedKey = new int[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    int value;
                    try {
                        Object[] args = {key[i]};
                        int classId = View.combineMeasuredStates(0, 0) + 913;
                        int classFlags = (ViewConfiguration.getTouchSlop() >> 8) + 3;
                        Class<?> type = (Class<?>) ClassResolver.load(classId, classFlags,
                                (char) (5577 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L)));
                        value = (Integer) type.getMethod(methodName((byte) 0, (byte) 1, (byte) 0), int.class)
                                .invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    transformedKey[i] = value;
                }
                key = transformedKey;
            }
            // reverseKey changes this array in place and is applied before and after each block's
            // rounds.
            int[] roundKey = key.clone();
            cipherState.index = 0;
            // The body never advances index itself; it changes only through the reflective call at
            // the end. Each pass reads data[index] and data[index + 1] and writes four chars
            // starting at index * 2.
            while (cipherState.index < data.length) {
                // Splits each int into its high and low 16 bits, then rebuilds them as two 32-bit
                // halves; for example 0x00410042 gives chars 0x0041 and 0x0042.
                block[0] = (char) (data[cipherState.index] >> 16);
                block[1] = (char) data[cipherState.index];
                block[2] = (char) (data[cipherState.index + 1] >> 16);
                block[3] = (char) data[cipherState.index + 1];
                cipherState.left = (block[0] << 16) + block[1];
                cipherState.right = (block[2] << 16) + block[3];
                CipherState.reverseKey(roundKey);
                // Sixteen Feistel-style rounds run: left is mixed with the round key and
                // roundFunction, a reflective call combines the result, and the halves rotate so
                // that right receives the new value.
                for (int round = 0; round < 16; round++) {
                    cipherState.left ^= roundKey[round];
                    int mixed = CipherState.roundFunction(cipherState.left);
                    int result;
                    try {
                        Object[] args = {cipherState, mixed, cipherState, cipherState};
                        result = (Integer) ((Class<?>) ClassResolver.load(
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 1004,
                                (byte) KeyEvent.getModifierMetaStateMask() + 24,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", Object.class, int.class, Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cipherState.left = cipherState.right;
                    cipherState.right = result;
                }
                // Undoes the last rotation, then whitens the halves with key words 16 and 17, so
                // roundKey needs at least 18 entries.
                int swap = cipherState.left;
                cipherState.left = cipherState.right;
                cipherState.right = swap;
                cipherState.right ^= roundKey[16];
                cipherState.left ^= roundKey[17];
                // An unsigned shift keeps the high 16 bits free of sign extension before the char
                // cast.
                block[0] = (char) (cipherState.left >>> 16);
                block[1] = (char) cipherState.left;
                block[2] = (char) (cipherState.right >>> 16);
                block[3] = (char) cipherState.right;
                CipherState.reverseKey(roundKey);
                chars[cipherState.index << 1] = block[0];
                chars[(cipherState.index << 1) + 1] = block[1];
                chars[(cipherState.index << 1) + 2] = block[2];
                chars[(cipherState.index << 1) + 3] = block[3];
                try {
                    Object[] args = {cipherState, cipherState};
                    Class<?> type = (Class<?>) ClassResolver.load(KeyEvent.getDeadChar(0, 0) + 495,
                            3 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) KeyEvent.normalizeMetaState(0));
                    type.getMethod(methodName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first length chars are used, and length must not exceed chars.length or the
            // String constructor throws.
            out[0] = new String(chars, 0, length);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Builds a method name for reflective lookup from NAME_BYTES.
    private static String methodName(byte lengthSeed, byte valueSeed, byte offsetSeed) {
        int offset = 3 - offsetSeed * 3;
        byte[] source = NAME_BYTES;
        int length = lengthSeed * 2 + 1;
        int value = 118 - valueSeed * 2;
        byte[] result = new byte[length];
        int position = 0;
        // Without a source array, the first byte comes from length - offset instead.
        if (source == null) {
            value = length - offset;
        }
        while (true) {
            offset++;
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The high-byte constructor with 0 maps each byte to the char with the same low 8
                // bits.
                return new String(result, 0);
            }
            value += -source[offset];
            position = next;
        }
    }

    /**
     * The cast to T is erased, so any Throwable is thrown without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(th), though the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
