package o;

import android.Manifest;

/** The contacts permission a contact insert may ask for (nativeaddressbook). */
public final class ContactsPermissionRequest {
    public final String permission = Manifest.permission.WRITE_CONTACTS;
}
