/*
 * A Glide encoder that writes a ByteBuffer's contents to a file. It reports success as true, and
 * returns false instead of throwing when the write raises IOException.
 */
package o;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileEncoder implements Encoder {
    @Override // Encoder
    public final boolean encode(Object data, File file, Options options) {
        // Data that is not a ByteBuffer fails here with ClassCastException rather than a false
        // return.
        return writeBuffer((ByteBuffer) data, file);
    }

    private static boolean writeBuffer(ByteBuffer byteBuffer, File file) {
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }
}
