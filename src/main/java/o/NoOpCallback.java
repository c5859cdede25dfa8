package o;

final class NoOpCallback implements LockSettingsStore.SaveCallback {
   @Override
   public final void onSaved() {
   }
}
