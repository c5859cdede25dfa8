/*
 * Static file helpers: a US-ASCII charset constant, closing a resource while swallowing checked
 * exceptions, and emptying a directory tree depth-first.
 */
package o;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$$inlined$suspendCancellableCoroutine$lambda$1 {
    static final Charset usAscii;

    static {
        usAscii = Charset.forName("US-ASCII");
        Charset.forName("UTF-8");
    }

    static void closeQuietly(final Closeable closeable) {
        try {
            closeable.close();
        }
        catch (RuntimeException ex) {
            // Unchecked exceptions still reach the caller, including the NullPointerException from
            // a null closeable; only checked ones are dropped.
            throw ex;
        }
        catch (Exception ignored) {}
    }

    static void deleteRecursively(final File file) throws IOException {
        final File[] listFiles = file.listFiles();
        // listFiles is null when file is not a directory or cannot be listed, and that path ends
        // in the IOException below.
        if (listFiles != null) {
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                final File child = listFiles[i];
                if (child.isDirectory()) {
                    // Children are emptied before delete is tried, since a non-empty directory
                    // cannot be deleted; the top directory itself is kept.
                    deleteRecursively(child);
                }
                // The first failure throws at once, so earlier siblings are already gone while
                // later ones remain.
                if (!child.delete()) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("failed to delete file: ");
                    sb.append(child);
                    throw new IOException(sb.toString());
                }
            }
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("not a readable directory: ");
        sb.append(file);
        throw new IOException(sb.toString());
    }
}
