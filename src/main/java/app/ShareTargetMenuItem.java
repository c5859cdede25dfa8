/*
 * Action menu item that carries a ShareTarget. It is built as a STANDARD item with -1 as the first
 * constructor argument and the given drawable and title. The target is passed to ik.a before being
 * stored.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class ShareTargetMenuItem extends ActionMenuItem
{
    final ShareTarget shareTarget;
    
    public ShareTargetMenuItem(final ShareTarget shareTarget, final Drawable drawable, final String title) {
        super(-1, MenuItemType.STANDARD, drawable, title);
        ik.a(shareTarget, "shareTarget");
        this.shareTarget = shareTarget;
    }
}
