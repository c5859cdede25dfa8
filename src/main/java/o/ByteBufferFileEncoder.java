package o;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileEncoder implements FileEncoder {
    @Override // o.FileEncoder
    public final boolean encode(Object data, File file, EncodeOptions options) {
        return writeBuffer((ByteBuffer) data, file);
    }

    private static boolean writeBuffer(ByteBuffer byteBuffer, File file) {
        try {
            ByteBufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }
}
