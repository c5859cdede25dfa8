// Stand-in for PSPDFKit (not served here): supplies drawables a PdfFragment draws over its pages, such as search
// highlights (com.pspdfkit.ui.drawable.PdfDrawableProvider).
package com.pspdfkit.ui.drawable;

public abstract class PdfDrawableProvider {
}
