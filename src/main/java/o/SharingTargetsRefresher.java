/*
 * Turns a list of sharing targets into share menu items on the controller, then runs an optional
 * end action. Items are appended to the controller's list, and the full list goes to its items
 * callback when one is set.
 */
package o;

import io.reactivex.functions.Consumer;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsRefresher implements Consumer {
    private Callable endAction;
    private SharingMenuController controller;

    public SharingTargetsRefresher(SharingMenuController controller, Callable callable) {
        this.controller = controller;
        this.endAction = callable;
    }

    @Override public final void accept(Object value) {
        List<SharingTarget> list = (List<SharingTarget>) value;
        controller.setItemType(ActionMenuItem.MenuItemType.STANDARD);

        // A null list counts as empty: nothing is added, but the callback and end action still
        // run.
        int collectionSizeOrDefault = list != null ? list.size() : 0;
        final ArrayList<ShareTargetMenuItem> destination = new ArrayList<ShareTargetMenuItem>(collectionSizeOrDefault);
        if(list != null) {
            for(SharingTarget pdfShareTarget : list) {
                destination.add(new ShareTargetMenuItem(pdfShareTarget, pdfShareTarget.icon, pdfShareTarget.label));
            }
        }

        // Appends rather than replaces, so items from earlier calls stay in menuItems.
        controller.menuItems.addAll(destination);
        if (controller.itemsCallback != null) {
            controller.itemsCallback.a(controller.menuItems);
        }
        
        if (endAction != null) {
            // A failing end action is logged, so its exception never leaves accept.
            try {
                endAction.call();
            } catch (Exception ex) {
                PdfLog.e("PSPDFKit.SharingMenu", ex, "Error in endAction while refreshing sharing targets.");
            }
        }
    }
}
