/*
 * Holds a top-level feed item's JSON fields: text flags, supplementary text and icon, image and
 * video aspect ratios, attachments, video URL, autoplay flag and channel. getAttachments runs a
 * reflective consistency check before it returns the list. The check reads a shared timestamp and
 * state array from static fields, recomputes the state when the timestamp is unset or stale, and
 * writes both back. It then throws if two ints in the state differ. The private decode helpers
 * build the class, method and field names for those lookups from the key tables. equals and
 * hashCode call getAttachments, so they run the same check.
 */
package com.prirero.android.modules.feed.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.ClassResolver;
import o.StringDecoder;
import o.DecodeState;

public abstract class TopLevelFeedContent extends BaseFeedContent {

    @JsonProperty("show_full_text")
    private boolean showFullText;
    @JsonProperty("supplementary_text")
    private String supplementaryText;
    @JsonProperty("supplementary_icon_url")
    private String supplementaryIconUrl;
    /**
     * Stays 0.0 when the JSON omits the ratio, so callers get zero rather than an error.
     */
    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;
    @JsonProperty("attachments")
    private List<FeedAttachment> attachments;
    @JsonProperty("video_url")
    private String videoUrl;
    @JsonProperty("video_aspect_ratio")
    private double videoAspectRatio;
    /**
     * Initialised to true so an item whose JSON has no autoplay_video key keeps autoplay on.
     */
    @JsonProperty("autoplay_video")
    private boolean autoPlayVideo = true;

    @JsonProperty("feed")
    private FeedChannel feedChannel;

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    /**
     * Returns the attachments field only after the state check passes. It may return early without
     * checking when no application Context can be found, and it throws when the check fails.
     */
    public List<FeedAttachment> getAttachments() {
        try {
            Object[] state;
            // Breaking out of resolveState skips the recompute. Breaking out of useCached falls
            // through to it, which rebuilds the state and refreshes the timestamp.
            resolveState:
            {
                // Reuses the cached state unless it is missing or stale
                useCached:
                {
                    try {
                        Class<?> stateClass = (Class<?>) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L)
                                + 111, 16 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) TextUtils.indexOf("", "", 0, 0));
                        byte timeKey = keyTableA[25];
                        // Reads a static long timestamp from a reflectively resolved class; the
                        // field name comes from decodeStringA with the same key in all three
                        // arguments.
                        long lastCheck = stateClass.getField(decodeStringA(timeKey, timeKey, timeKey)).getLong(null);
                        // -1 marks that no state has been stored yet, so the state must be
                        // computed.
                        if (lastCheck == -1L) {
                            break useCached;
                        }
                        Object[] clockClassName = new Object[1];
                        decodeCharsToName(new char[]{}, TextUtils.getCapsMode("", 0, 0), clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        Object[] clockMethodName = new Object[1];
                        decodeCharsToName(new char[]{}, TextUtils.indexOf("", '0') + 1, clockMethodName);
                        // Compares the current reading of a reflectively resolved static clock
                        // method with the stored time plus 1911. For example, with lastCheck
                        // 10000, a reading of 12000 exceeds 11911 and forces a recompute, while
                        // 11000 reuses the cache.
                        if (lastCheck + 1911L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue()) {
                            break useCached;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness test surfaces as a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    // Cached path: loads the stored state array from its static field and jumps
                    // past the recompute.
                    Class<?> stateClass = (Class<?>) ClassResolver.resolve(111 - Color.alpha(0),
                            16 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ImageFormat.getBitsPerPixel(0) + 1));
                    byte stateKey = keyTableA[32];
                    state = (Object[]) stateClass.getField(decodeStringA(stateKey, stateKey, stateKey)).get(null);
                    break resolveState;
                }
                // Recompute path: obtains a Context from a static no-argument method resolved by
                // name, then narrows it to the application context.
                Object[] appClassName = new Object[1];
                decodeCharsToName(new char[]{}, ViewConfiguration.getJumpTapTimeout() >> 16, appClassName);
                Class<?> appClass = Class.forName((String) appClassName[0]);
                Object[] appMethodName = new Object[1];
                decodeCharsToName(new char[]{}, TextUtils.indexOf("", '0', 0) + 1, appMethodName);
                Context applicationContext = (Context) appClass.getMethod((String) appMethodName[0])
                        .invoke(null, (Object[]) null);
                if (applicationContext != null) {
                    applicationContext = applicationContext.getApplicationContext();
                }
                // Without a Context the state cannot be computed, so the list is returned
                // unchecked and nothing is stored.
                if (applicationContext == null) {
                    return attachments;
                }
                int objectValue;
                try {
                    Object[] valueClassName = new Object[1];
                    decodeBytesToName(keyTableB[7], keyTableB[25], keyTableB[32], valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte nameKey = keyTableB[7];
                    byte lengthKey = keyTableB[31];
                    Object[] valueMethodName = new Object[1];
                    decodeBytesToName(nameKey, lengthKey, (byte) (lengthKey & 0x38), valueMethodName);
                    // Passes this object to a static method taking Object and unboxes its result
                    // to an int, which becomes the second argument of the compute call.
                    objectValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class)
                            .invoke(null, new Object[]{this});
                } catch (Throwable e) {
                    // Reflection wraps errors thrown inside the target, so the cause is rethrown
                    // when present and the original throwable otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Argument order must match parameterTypes: the Context, then objectValue,
                    // then the constant 4.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = objectValue;
                    arguments[0] = applicationContext;
                    Class<?> computeClass = Class.forName(decodeStringB(keyTableD[12], keyTableD[5], keyTableD[13]));
                    String computeMethod = decodeStringB(keyTableD[33], keyTableD[13], keyTableD[5]);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte contextKey = keyTableB[25];
                    Object[] contextClassName = new Object[1];
                    decodeBytesToName(contextKey, (byte) (contextKey | 0x25), keyTableB[25], contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The static compute method returns the Object[] that later supplies the two
                    // compared int arrays.
                    state = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class<?> stateClass = (Class<?>) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 111,
                        15 - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.blue(0));
                byte stateKey = keyTableA[32];
                // The new state is stored before the timestamp, so a fresh timestamp is written
                // only after the state it covers is in place.
                stateClass.getField(decodeStringA(stateKey, stateKey, stateKey)).set(null, state);
                long now;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] clockClassName = new Object[1];
                    decodeCharsToName(new char[]{}, (packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 1, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    Object[] clockMethodName = new Object[1];
                    decodeCharsToName(new char[]{}, ViewConfiguration.getKeyRepeatTimeout() >> 16, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; later calls measure the 1911 window
                // from this reading.
                Long checkTime = now;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class<?> timeClass = (Class<?>) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 110,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                byte timeKey = keyTableA[25];
                timeClass.getField(decodeStringA(timeKey, timeKey, timeKey)).set(null, checkTime);
            }
            // Slot 1 holds the expected value and slot 0 the actual one, each as the first element
            // of an int array.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch, two static methods on resolved classes are each handed the state
            // array before the exception is thrown.
            if (actual != expected) {
                List<Object> report = new ArrayList<>();
                Object first;
                try {
                    first = ((Class<?>) ClassResolver.resolve(1172 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            22 - (android.os.Process.myPid() >> 22), (char) Color.blue(0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class)
                            .invoke(null, new Object[]{state});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                report.add(first);
                Object second;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    second = ((Class<?>) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                            : complexToFraction == 0.0F ? 0 : -1) + 1172, TextUtils.lastIndexOf("", '0', 0, 0) + 23,
                            (char) (android.os.Process.myPid() >> 22)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, new Object[]{state});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                report.add(second);
                // The message carries only the actual value; the expected value is not included.
                throw new RuntimeException(String.valueOf(actual));
            }
            return attachments;
        } catch (Throwable thrown) {
            // Routes every throwable, including checked ones rethrown from unwrapped causes, out
            // of a method that declares no throws clause.
            throw rethrow(thrown);
        }
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoContent() {
        // Both null and the empty string count as no video, so callers need not test for either
        // themselves.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public double getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    /**
     * Reorders records with a mask taken from keyMask, then from index 4 XORs each char with one
     * of the first four chars (index mod 4) and with its position times the mask. For example, at
     * index 5 the position is 1, so the char is XORed with array[1] and with the mask. The first
     * four chars are dropped from the resulting name.
     */
    private static void decodeCharsToName(char[] records, int size, Object[] names) {
        DecodeState out = new DecodeState();
        int offset = 4;
        long mask = keyMask ^ 0x539bfe8e48a80448L, value;
        char[] array = StringDecoder.reorder(mask, records, size);
        out.index = offset;
        while (out.index < array.length) {
            out.position = out.index - offset;
            value = (long) (short) array[out.index];
            value = value ^
                    (long) (short) array[out.index % offset];
            value = value ^
                    ((long) out.position * (keyMask ^ 0x539bfe8e48a80448L));
            array[out.index] = (char) (int) value;
            out.index++;
        }
        names[0] = new String(array, offset, array.length - offset);
    }

    /**
     * Builds a string of 31 - mod * 26 bytes; a mod of 1 gives 5. The first byte is lenght * 54 +
     * 65, and each later byte adds the next keyTableA entry plus 2, reading from index 8 -
     * keyModifier * 4.
     */
    private static String decodeStringA(short keyModifier,short mod , short lenght) {
        int intLenght = (lenght * 54) + 65;
        byte[] keable = keyTableA;
        int arrayIntLength = (8 - (keyModifier * 4));
        int newArrayLenght = (31 - (mod * 26));
        byte[] newKey = new byte[newArrayLenght];
        int newKeyLenght = newKey.length - 1;
        int index = 0;
        if (keable == null) {
            intLenght = intLenght + (arrayIntLength++) + 2;
        }
        while (true) {
            newKey[index] = (byte) intLenght;
            if (index == newKeyLenght) {
                break;
            }
            index++;
            intLenght = intLenght + keable[arrayIntLength] + 2;
            arrayIntLength++;
        }
        // The hibyte constructor with 0 maps each byte to the char of its unsigned value.
        return new String(newKey, 0);
    }

    /**
     * Output length is 53 - value * 49, so a value of 1 gives 4 bytes. It starts at 114 - lenght *
     * 3, and each later byte subtracts the next keyTableD entry and 3. The index is incremented
     * before each read, so reads begin at inividual + 5.
     */
    private static String decodeStringB(int inividual,int lenght ,short value) {
        int intLenght = (114 - (lenght * 3));
        int arrayIntLength = inividual + 4;
        int newArrayLenght = (53 - (value * 49));
        byte[] keable =  keyTableD;
        byte[] newKey = new byte[newArrayLenght];
        int newKeyLenght = newKey.length - 1;
        int index = 0;
        if (keable == null) {
            intLenght = intLenght + (-arrayIntLength) - 3;
        }
        while (true) {
            arrayIntLength++;
            newKey[index] = (byte) intLenght;
            if (index == newKeyLenght) {
                break;
            }
            index++;
            intLenght = intLenght + (-keable[arrayIntLength]) - 3;
        }
        return new String(newKey, 0) ;
    }

    /**
     * Produces 23 - mod * 7 bytes, so a mod of 2 gives 9. It starts at 97 + value and adds each
     * keyTableB entry minus 4. Reads begin at 41 - key because the index is incremented before
     * each read, and the result goes into objArr[0].
     */
    private static void decodeBytesToName(int mod,int key,short value, Object[] objArr) {
        int intLenght = (97 + value);
        int arrayIntLength = 40 - key;
        byte[] keable =  keyTableB;
        int newArrayLenght = mod * 7;
        byte[] newKey = new byte[ 23 - newArrayLenght];
        int newKeyLenght = newKey.length - 1;
        int index = 0;
        if (keable == null) {
            intLenght = intLenght + arrayIntLength - 4;
        }
        while (true) {
            arrayIntLength++;
            newKey[index] = (byte) intLenght;
            if (index == newKeyLenght) {
                break;
            }
            index++;
            intLenght = intLenght + keable[arrayIntLength] - 4;
        }
        objArr[0] = new String(newKey, 0);
    }

    /**
     * Read only by decodeStringB and by the class and method name lookups in getAttachments.
     */
    public static final byte[] keyTableD = new byte[] {};



    public static  final int keyOffset;


    public  static  final int keyLength;

    public static final int keyLengthB;



    /**
     * Supplies decodeBytesToName and the key bytes that getAttachments passes to it.
     */
    private static byte[] keyTableB = new byte[] {};

    /**
     * Indexed at 25 for the timestamp field name and at 32 for the state field name, both through
     * decodeStringA.
     */
    public static final byte[] keyTableA = new byte[] {};
    static {
        keyOffset = 16;
        keyLength = 244;
        keyLengthB = 19;
    }

    /**
     * Not final; decodeCharsToName XORs it with a constant to form the mask it uses twice.
     */
    private static long keyMask = 3907666537024336316L;

    /**
     * Compares the full-text flag, supplementary text, attachments, inherited links, inline
     * blocks, previous page and time, and the autoplay flag. Video URL, aspect ratios, icon URL
     * and channel do not take part. Because getAttachments is called on both objects, equality can
     * throw when the state check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        if (!super.equals(o))
            return false;

        TopLevelFeedContent that = (TopLevelFeedContent) o;

        // Negated OR of the inequality tests: any single difference makes the result false.
        return !(isShowFullText() != that.isShowFullText()
                || !Objects.equals(getSupplementaryText(), that.getSupplementaryText())
                || !Objects.equals(getAttachments(), that.getAttachments())
                || !Objects.equals(getLinks(), that.getLinks())
                || !Objects.equals(getInlineBlocks(), that.getInlineBlocks())
                || !Objects.equals(getPreviousPage(), that.getPreviousPage())
                || !Objects.equals(getTime(), that.getTime())
                || isAutoPlayVideo() != that.isAutoPlayVideo());

    }

    /**
     * Hashes the same fields equals compares, plus the parent's hash, so equal objects hash alike;
     * it also runs the attachment check.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getSupplementaryText(), getAttachments(), getLinks(),
                getInlineBlocks(), getPreviousPage(), isShowFullText(), getTime(), isAutoPlayVideo());
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
