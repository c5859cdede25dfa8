package o

import android.widget.ImageView

/** The buttons of the PDF viewer's action bar (pdf_toolbar layout); each press goes to [listener]. */
class PdfToolbar(@JvmField val listener: PdfToolbarContract.ButtonListener) {
    @JvmField var searchButton: ImageView? = null
    @JvmField var gridButton: ImageView? = null
    @JvmField var annotateButton: ImageView? = null
    @JvmField var qaButton: ImageView? = null
    @JvmField var shareButton: ImageView? = null
}
