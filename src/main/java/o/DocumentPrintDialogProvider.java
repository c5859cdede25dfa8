/*
 * Supplies a BaseDocumentPrintDialog through a single getter method.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface DocumentPrintDialogProvider {
    BaseDocumentPrintDialog getDialog();
}
