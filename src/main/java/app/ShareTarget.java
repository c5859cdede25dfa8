/*
 * Holds one share option: package name, display label, icon and share action. Each is passed to
 * ik.a with its name before being stored in a public final field.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;

public class ShareTarget {
    public final Drawable icon;
    public final String label;
    public final String packageName;
    public final ShareAction shareAction;

    public ShareTarget(String packageName, String label, Drawable icon, ShareAction shareAction) {
        ik.a((Object) packageName, "packageName");
        ik.a((Object) label, "label");
        ik.a(icon, "icon");
        ik.a(shareAction, "shareAction");
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.shareAction = shareAction;
    }
}
