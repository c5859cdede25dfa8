/*
 * Binds a document and its configuration to a set of bound views when invoked as a je.a callback,
 * with value expected to be DocumentViewController.BoundViews. Each element receives the document,
 * cast to ld, and the configuration, and gets the controller as its hide listener. After that,
 * refresh is passed to the controller's views holder.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

public final class ConfigurationApplier implements je.a {
    private DocumentViewController controller;
    private DocumentHandle source;
    private PdfConfiguration configuration;

    @Override
    public final void apply(Object value) {
        DocumentViewController controller = this.controller;
        DocumentHandle source = this.source;
        PdfConfiguration configuration = this.configuration;
        // Any other type of value makes this cast throw ClassCastException.
        DocumentViewController.BoundViews views = (DocumentViewController.BoundViews)value;
        ik.a(controller, "onHideListener");
        views.document = source;

        // The document is stored on views before the elements are configured, so refresh sees the
        // new document.
        for (di element : views.elements) {
            element.a((ld)source, configuration);
            element.setOnHideListener(controller);
        }

        controller.viewsHolder.a(DocumentViewController.BoundViews::refresh);
    }

    public ConfigurationApplier(DocumentViewController controller, DocumentHandle source, PdfConfiguration configuration) {
        this.controller = controller;
        this.source = source;
        this.configuration = configuration;
    }
}
