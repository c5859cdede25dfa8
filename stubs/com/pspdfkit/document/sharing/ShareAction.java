// Stand-in for PSPDFKit (not served here): how a document is handed to another app (com.pspdfkit.document.sharing.ShareAction).
package com.pspdfkit.document.sharing;

public enum ShareAction {
    VIEW,
    SEND
}
