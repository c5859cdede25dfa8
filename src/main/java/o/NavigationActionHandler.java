/*
 * Routes selections to a PdfFragment: a chosen action item runs its PdfAction, and a chosen
 * annotation moves the fragment to that annotation's page and selects it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.PdfFragment;

public final class NavigationActionHandler implements NavigationListeners.OnActionItemListener, NavigationListeners.OnAnnotationListener {
    private final PdfFragment fragment;

    public NavigationActionHandler(PdfFragment pdfFragment) {
        ik.a(pdfFragment, "fragment");
        this.fragment = pdfFragment;
    }

    @Override // o.NavigationListeners.OnActionItemListener
    public final void onActionItemSelected(ActionItem item) {
        PdfAction action = item.action;
        // Items without an action are ignored.
        if (action != null) {
            this.fragment.executeAction(action);
        }
    }

    @Override // o.NavigationListeners.OnAnnotationListener
    public final void onAnnotationSelected(NavigableAnnotation annotation) {
        // Property 1 is read with Integer.MIN_VALUE as default, so when it is missing the value is
        // negative and nothing happens.
        int intValue = annotation.properties.a(1, Integer.MIN_VALUE).intValue();
        if (intValue < 0) {
            return;
        }
        // The page change and the selection are made between beginNavigation and endNavigation, in
        // that order.
        this.fragment.beginNavigation();
        this.fragment.setPageIndex(intValue, false);
        this.fragment.setSelectedAnnotation(annotation);
        this.fragment.endNavigation();
    }
}
