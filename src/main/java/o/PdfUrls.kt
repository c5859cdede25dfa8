package o

/** The event node's URL of one PDF document's annotations (GET: PdfAnnotationDocument, POST {doc}: PdfAnnotationAnswer). */
object PdfUrls {
    /**
     * nodeUrl/api/v1/eid/<eid>/pdf-annotations[/<docId>]: the node paths share the /api/v1/eid/<eid> base; the rest
     * of the path is not known from the app and is this build's choice. Without a docId (a document not saved
     * yet) the URL names the collection the first POST creates it in.
     */
    @JvmStatic
    fun annotations(nodeUrl: String?, eid: String?, docId: String?): String =
        "$nodeUrl/api/v1/eid/$eid/pdf-annotations" + (docId?.let { "/$it" } ?: "")
}
