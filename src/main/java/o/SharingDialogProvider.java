/*
 * An interface returning a document-sharing dialog built on PSPDFKit's base sharing dialog.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

public interface SharingDialogProvider {
    BaseDocumentSharingDialog getSharingDialog();
}
