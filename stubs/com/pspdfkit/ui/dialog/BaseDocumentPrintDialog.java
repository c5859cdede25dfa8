// Stand-in for PSPDFKit (not served here): base of the dialog that prints a document.
package com.pspdfkit.ui.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseDocumentPrintDialog extends AppCompatDialogFragment {}
