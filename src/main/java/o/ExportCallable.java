/*
 * Prepares an export when called: it picks an output file name, resolves the output file through
 * FileUtils, and builds a chain from ProcessorFlow.process for the processing task and that file.
 * Progress items go to a ProgressConsumer that wraps the listener, and the items are then ignored
 * so only completion remains. The result is a CompletionToSingle, passed through Hooks.onAssembly,
 * which pairs that completion with a supplier that reads the output file back as a document.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import java.io.File;
import java.util.concurrent.Callable;

public final class ExportCallable implements Callable {
    private Context context;
    private String baseName;
    private DocumentSource source;
    private PdfProcessorTask task;
    private FileUtils.ProgressListener listener;

    @Override
    public final Object call() {
        String exportFileName;
        Context context = this.context;
        String baseName = this.baseName;
        DocumentSource source = this.source;
        PdfProcessorTask task = this.task;
        FileUtils.ProgressListener listener = this.listener;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the name
        // kk.a builds from the context and the source.
        if (TextUtils.isEmpty(baseName)) {
            exportFileName = kk.a(context, source) + ".pdf";
        } else {
            exportFileName = baseName + ".pdf";
        }
        String outputFilename = exportFileName;

        File outputFile = FileUtils.outputFile(context, outputFilename);
        Completion completion = ProcessorFlow.process(task, outputFile)
                .onBackpressureDrop()
                .doOnNext(new ProgressConsumer(listener))
                .ignoreElements();
        // The lambda defers reading the output file until the supplier is invoked, rather than
        // reading it while the chain is built.
        Callable valueSupplier = () -> DocumentReader.read(context, outputFile);
        Checks.requireNonNull(valueSupplier, "completionValueSupplier is null");
        return Hooks.onAssembly(new CompletionToSingle(completion, valueSupplier, null));
    }

    public ExportCallable(Context context, String baseName, DocumentSource source, PdfProcessorTask task, FileUtils.ProgressListener listener) {
        this.context = context;
        this.baseName = baseName;
        this.source = source;
        this.task = task;
        this.listener = listener;
    }
}
