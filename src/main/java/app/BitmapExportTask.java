/*
 * Compresses a bitmap into a file and returns PipelineStage.of applied to the SharedFiles
 * reference for that file. A given file name is resolved through OutputFiles.forName; with a null
 * name, a uniquely named file is made in the SharedFiles directory.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public final class BitmapExportTask implements Callable {
    private String fileName;
    private Context context;
    private Bitmap.CompressFormat format;
    private Bitmap bitmap;
    private int quality;

    public BitmapExportTask(String fileName, Context context, Bitmap.CompressFormat format, Bitmap bitmap, int quality) {
        this.fileName = fileName;
        this.context = context;
        this.format = format;
        this.bitmap = bitmap;
        this.quality = quality;
    }

    @Override
    public final Object call() throws IOException {
        String fName = this.fileName;
        Context ctx = this.context;
        Bitmap.CompressFormat fmt = this.format;
        Bitmap bm = this.bitmap;
        int till = this.quality;
        File outFile;

        if (fName != null) {
            outFile = OutputFiles.forName(ctx, fName);
        } else {
            // With no name, the suffix follows the format: PNG gives .png, WEBP gives .webp, and
            // any other format gives .jpg.
            String suffix = fmt == Bitmap.CompressFormat.PNG ? ".png" :
                    fmt == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
            File outDir = SharedFiles.directory(ctx);
            // File.createTempFile throws if the directory does not exist.
            outDir.mkdirs();
            outFile = File.createTempFile("bitmap_", suffix, outDir);
            // Only the unique name is kept; the FileOutputStream below creates the file again.
            outFile.delete();
        }

        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile))) {
            bm.compress(fmt, till, out);
        }

        return PipelineStage.of(SharedFiles.reference(ctx, outFile));
    }
}
