package o;

import android.content.SharedPreferences.Editor;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

public final class PrefsLockRepository implements LockRepository {
    @Override
    public final void loadLockProperties(Callback<LockProperties> callback) {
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
            int index = string.lastIndexOf(';');
            return new LockData(string.substring(0, index), Boolean.parseBoolean(string.substring(index + 1)));
        }
        return null;
    }

    @Override
    public final void saveLockData(LockData lockData, Callback<LockData> callback) {
        Editor edit = AppServices.getPreferences("appLockPreferences").edit();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lockData.lockPassword);
        stringBuilder.append(";");
        stringBuilder.append(lockData.useFingerprint);
        edit.putString("appLockUserData", stringBuilder.toString()).apply();
        callback.onComplete();
    }
}
