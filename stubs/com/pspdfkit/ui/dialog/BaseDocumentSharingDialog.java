// Stand-in for PSPDFKit (not served here): base of the dialog that shares a document.
package com.pspdfkit.ui.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseDocumentSharingDialog extends AppCompatDialogFragment {}
