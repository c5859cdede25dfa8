/*
 * Analytics event for sharing a document, carrying the document id taken from the document's
 * analytic parameters when present.
 */
package o;

import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class ShareDocumentEvent extends AnalyticsEvent {
    public ShareDocumentEvent(DocumentNavDoc navDocument) {
        super("share_document_evt");
        EventParams builder = new EventParams();
        if (navDocument != null) {
            if (navDocument.getAnalyticParams() != null) {
                builder.documentId = (String) navDocument.getAnalyticParams().get("document_id");
            }
        } else {
            // A null document still yields the event, with no document id set, after logging.
            Logger.log("navDocument is NULL");
        }
        super.setParams(builder);
    }
}
