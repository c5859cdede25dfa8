/*
 * Writes a JsonView to the file that OutputFiles.forName gives for its getFileName, and returns
 * PipelineStage.of applied to the SharedFiles reference for that file.
 */
package app;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public final class JsonViewExportTask implements Callable {
    private Context context;
    private JsonView view;

    public JsonViewExportTask(Context context, JsonView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final Object call() throws IOException {
        Context ctx = this.context;
        final JsonView cr = this.view;
        File outFile = OutputFiles.forName(ctx, cr.getFileName());
        // The try block closes and flushes the buffered stream before the reference is taken, so
        // the file is complete by then.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile))) {
            cr.writeToStream(out);
        }
        return PipelineStage.of(SharedFiles.reference(ctx, outFile));
    }
}
