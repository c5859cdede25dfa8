package o

/** The PDF viewer's action bar buttons (pdf_toolbar layout): what a press asks of the viewer. */
interface PdfToolbarContract {
    interface ButtonListener {
        fun onSearchClicked()
        fun onGridClicked()
        fun onEditClicked()
        fun onShareClicked()
        fun onQnAClicked()
    }
}
