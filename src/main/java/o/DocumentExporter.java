/*
 * Contract for getting a document and writing it out, either whole to a default target or to a
 * given stream, or only the pages picked by a set of integers. Each save returns an ExportResult.
 */
package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

public interface DocumentExporter {
    DocumentInfo getDocument();

    ExportResult saveDocument(final Context context, final ExportOptions exportOptions);

    ExportResult saveDocument(final Context context, final OutputStream outputStream, final ExportOptions exportOptions);

    ExportResult exportPages(final Context context, final OutputStream outputStream, final Set<Integer> set, final ExportOptions exportOptions);
}
