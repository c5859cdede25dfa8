/*
 * Describes a file that reports a name and an id and writes its content to a stream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface ExportableFile {
    String getFileName();

    String getId();

    void writeToStream(OutputStream outputStream) throws IOException;
}
