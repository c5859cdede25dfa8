/*
 * ImagePicker.Listener whose callbacks all do nothing, so a subclass overrides only the events it
 * handles.
 */
package o;

import android.net.Uri;

public class EmptyImagePickerListener implements ImagePicker.Listener {
    @Override
    public void onCameraPermissionDeclined(boolean permissionExplicitlyDenied) {}

    @Override
    public void onImagePickerCancelled() {}

    @Override
    public void onImagePickerUnknownError() {}

    @Override
    public void onImagePicked(Uri uri) {}
}
