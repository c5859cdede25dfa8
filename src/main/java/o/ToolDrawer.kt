package o

/** A drawer of the PDF viewer's annotation tools; PdfViewDependencies holds the main and the secondary one. */
interface ToolDrawer
