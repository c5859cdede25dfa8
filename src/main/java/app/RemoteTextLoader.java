/*
 * Downloads text over HTTP and keeps the latest body as a string. fetch builds the address from a
 * decoded prefix, the caller's url and a decoded suffix, then enqueues an OkHttp call. It stores a
 * 200 body with setText and reports success or failure to the Listener on the main thread through
 * handler. decode rebuilds strings from the static char table, passing chars through static
 * methods found by reflection whose names come from unscramble. The static block fills chars
 * before any decode runs.
 */
package app;
import o.DecodeState;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RemoteTextLoader implements TextLoader {
    /**
     * Latest downloaded or set text; it starts empty, so hasText is false until a non-empty body
     * is stored.
     */
    private String text;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread although OkHttp calls
     * back on a background thread.
     */
    private Handler handler;

    @Override
    public final void fetch(String url, Listener listener) {
        OkHttpClient client = HttpClientProvider.getClient();
        Request.Builder builder = new Request.Builder();
        StringBuilder address = new StringBuilder();
        Object[] prefix = new Object[1];
        // decode returns its string through the one-slot array; with reverse true the chars are
        // flipped after rotation and before the shift step.
        decode(true, new int[]{}, new byte[]{}, prefix);
        address.append(((String) prefix[0]).intern()).append(url);
        Object[] suffix = new Object[1];
        // This call passes a mask, so each char also goes through a two-argument step chosen by
        // its mask bit, and it is not reversed.
        decode(false, new int[]{}, new byte[]{1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0, 0}, suffix);
        address.append(((String) suffix[0]).intern());

        // enqueue is asynchronous, so fetch returns before either callback fires.
        client.newCall(builder.url(address.toString()).build()).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // No error detail reaches the listener; only onFailure is posted.
                handler.post(listener::onFailure);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // Any status but 200, including other 2xx codes, counts as failure; the response
                // is closed here because its body is never read.
                if (response.code() != 200) {
                    response.close();
                    handler.post(listener::onFailure);
                    return;
                }

                try {
                    // string() reads the whole body and closes it; the text is stored before
                    // success is posted so the listener can read it with getText.
                    setText(response.body().string());
                } catch (IOException e) {
                    // A failed read leaves the previous text in place.
                    handler.post(listener::onFailure);
                    return;
                }
                handler.post(listener::onSuccess);
            }
        });

    }

    @Override
    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public final boolean hasText() {
        // Throws if text was set to null; the constructor starts it as an empty string.
        return !text.isEmpty();
    }

    public RemoteTextLoader() {
        // App initialization runs before the text and handler fields are set up.
        AppInitializer.INSTANCE.ensureInitialized();
        text = "";
        handler = new Handler(Looper.getMainLooper());
    }

    public static final byte[] stringKeyBytes = new byte[]{};
    public static final int stringKeyLength;
    private static char[] chars;
    static {
        stringKeyLength = 59;
        // Runs once when the class loads, so chars is set before any decode call reads it.
        initChars();
    }

    // Rebuilds an encoded string from the shared char table and stores it in out[0].
    private static void decode(boolean reverse, int[] params, byte[] mask, Object[] out) {
        // Any throwable from the steps below reaches the outer catch and leaves unchecked through
        // rethrow.
        try {
            DecodeState cursor = new DecodeState();
            // params holds, in order: the slice's start offset and length in the char table, the
            // amount subtracted from each char, and the left rotation.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = chars;
            if (source != null) {
                int count = source.length;
                char[] mapped = new char[count];
                // Each table char is replaced by the value a reflectively found static int-to-char
                // method returns; from here on the mapped copy is used, not chars itself.
                for (int i = 0; i < count; i++) {
                    char c = source[i];
                    char value;
                    try {
                        Object[] args = {(int) c};
                        Class<?> type = (Class<?>) ClassResolver.resolve(876
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3,
                                (char) (14601 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                        byte zero = (byte) 0;
                        value = (Character) type.getMethod(unscramble(zero, zero, zero), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps errors in InvocationTargetException; rethrowing
                        // the cause surfaces the called method's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = value;
                }
                source = mapped;
            }

            char[] result = new char[length];
            // Takes length chars starting at offset; the slice must lie inside the table or
            // arraycopy throws.
            System.arraycopy(source, offset, result, 0, length);
            if (mask != null) {
                char[] masked = new char[length];
                cursor.index = 0;
                // previous holds the last output char, so each result depends on the one before
                // it; position 0 is paired with '\0'.
                char previous = '\0';
                while (cursor.index < length) {
                    // Mask bit 1 picks one two-argument method and any other value picks the
                    // other; both receive the char and previous.
                    if (mask[cursor.index] == 1) {
                        int position = cursor.index;
                        char c = result[cursor.index];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) c;
                            Class<?> type = (Class<?>) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout()
                                    >> 16) + 111, 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8));
                            byte zero = (byte) 0;
                            value = (Character) type.getMethod(unscramble(zero, zero, (byte) (zero + 2)), int.class, int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = value;
                    } else {
                        int position = cursor.index;
                        char c = result[cursor.index];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) c;
                            value = (Character) ((Class<?>) ClassResolver.resolve(TextUtils.lastIndexOf("",
                                    '0') + 1084, TextUtils.getOffsetBefore("", 0) + 25,
                                    (char) (3303 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
                                    .getMethod("", int.class, int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = value;
                    }
                    previous = masked[cursor.index];
                    // Advances the cursor reflectively.
                    try {
                        // The loop ends only if this call raises cursor.index; the cursor is
                        // passed as both arguments.
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Class<?> type = (Class<?>) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 498,
                                3 - (KeyEvent.getMaxKeyCode() >> 16), (char) (ViewConfiguration.getTouchSlop() >> 8));
                        byte zero = (byte) 0;
                        type.getMethod(unscramble(zero, zero, (byte) (zero + 1)), Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result = masked;
            }

            // Rotates left by rotation: for length 5 and rotation 2, abcde becomes cdeab, with the
            // first rotation chars moved to the last slots.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }

            // Reversal runs after rotation, so with reverse on, cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                for (cursor.index = 0; cursor.index < length; cursor.index++) {
                    reversed[cursor.index] = result[length - cursor.index - 1];
                }
                result = reversed;
            }

            // Subtracts params[2] from every char, wrapping within the char range; a shift of 1
            // turns b into a.
            if (shift > 0) {
                for (cursor.index = 0; cursor.index < length; cursor.index++) {
                    result[cursor.index] = (char) (result[cursor.index] - params[2]);
                }
            }
            out[0] = new String(result);
        } catch (Throwable e) {
            // rethrow never returns; the throw keyword only tells the compiler this path ends.
            throw rethrow(e);
        }
    }

    // Builds a name used for reflective lookups from the key bytes.
    private static String unscramble(short offset, short count, byte base) {
        // Output has count*3+1 bytes, and key reading starts at offset*2+4; count 2, for example,
        // gives seven bytes.
        int length = count * 3 + 1;
        int index = offset * 2 + 4;
        byte[] key = stringKeyBytes;
        int value = 115 - base;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        // Without a key, the start index is added to the first value and the read position moves
        // up by one.
        if (key == null) {
            value += index++;
        }

        while (true) {
            // Each byte is the running sum cast to byte, so it wraps past 127; each later byte
            // adds the next key byte.
            result[position] = (byte) value;
            if (position == last) {
                // The hibyte-0 constructor makes each char equal to its byte's low eight bits.
                return new String(result, 0);
            }
            position++;
            byte step = key[index];
            index++;
            value += step;
        }
    }

    static void initChars() {
        chars = new char[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure lets a checked exception leave as unchecked, so callers need no throws
        // clause for it.
        throw (T) thrown;
    }
}
