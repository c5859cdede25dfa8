/*
 * Lays out a horizontal row of menu item views. onMeasure splits the available width among the
 * visible children and stores each share in childWidths. It splits either equally or, in shifting
 * mode, gives the selected item its own measured width and the others a capped share. onLayout
 * first compares two int values held in an array that is cached in a static field, reached by
 * reflection and refreshed through a timestamp. It then places the measured children side by side,
 * mirrored for right-to-left. decodeString and decrypt build the class, method and field names
 * those lookups use.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public final class NavigationMenuView extends BaseNavigationMenuView {
    /**
     * Source bytes for decrypt. The name lookups in onLayout index them directly.
     */
    public static final byte[] scrambledBytes;
    public static final int NAME_SEED;
    /**
     * Character table for decodeString, unmasked again on every call before it is sliced.
     */
    private static char[] encodedChars;

    static {
        scrambledBytes = new byte[]{};
        NAME_SEED = 65;
        encodedChars = new char[]{};
    }

    /**
     * Width that onMeasure gives each child before measuring it. There is one slot per child
     * index, five slots in all.
     */
    private int[] childWidths;
    private final int maxChildWidth;
    private final int maxItemWidth;
    private final int minChildWidth;
    /**
     * When false, onMeasure skips the shifting split and gives all visible items equal widths.
     */
    boolean itemHorizontalTranslationEnabled;
    private final int spacing;

    public NavigationMenuView(Context context) {
        super(context);
        // Wraps content in both directions (-2) and centers the view (gravity 17) in its
        // FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        // These dimension resources are used as follows: maxItemWidth caps inactive items in
        // shifting mode, spacing is reserved per inactive item, and maxChildWidth and
        // minChildWidth bound the equal share and the selected item.
        this.maxItemWidth = resources.getDimensionPixelSize(2131165324);
        this.spacing = resources.getDimensionPixelSize(2131165325);
        this.maxChildWidth = resources.getDimensionPixelSize(2131165318);
        this.minChildWidth = resources.getDimensionPixelSize(2131165319);
        this.childWidths = new int[5];
    }

    // Rebuilds a string from the encoded character table; spec holds offset, length, shift and rotation.
    private static void decodeString(boolean reverse, int[] spec, byte[] flags, Object[] out) {
        DecodeState decodeCursor = new DecodeState();
        int offset = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] table = encodedChars;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The XOR with the long constant keeps only its low 16 bits once the result is
                // cast to char.
                unmasked[i] = (char) (int) (table[i] ^ 0x99efad42c5ac6d0dL);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        // With flags, each char is rebuilt as twice its stored value, plus one where the flag is
        // 1, minus the previously decoded char (0 for the first). For example, stored 50 with flag
        // 1 and no previous char gives 101.
        if (flags != null) {
            char[] decoded = new char[length];
            decodeCursor.index = 0;
            char previous = '\0';
            while (decodeCursor.index < length) {
                if (flags[decodeCursor.index] == 1) {
                    decoded[decodeCursor.index] = (char) ((chars[decodeCursor.index] << 1) + 1 - previous);
                } else {
                    decoded[decodeCursor.index] = (char) ((chars[decodeCursor.index] << 1) - previous);
                }
                previous = decoded[decodeCursor.index];
                decodeCursor.index++;
            }
            chars = decoded;
        }
        // Rotates left by rotation. For length 5 and rotation 2, abcde becomes cdeab, because the
        // first rotation chars move to the end.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation and before the shift. Swapping these steps changes the
        // result whenever rotation is nonzero.
        if (reverse) {
            char[] reversed = new char[length];
            decodeCursor.index = 0;
            while (decodeCursor.index < length) {
                reversed[decodeCursor.index] = chars[length - decodeCursor.index - 1];
                decodeCursor.index++;
            }
            chars = reversed;
        }
        // The shift is subtracted from every char last, so with shift 3 a char 100 becomes 97.
        if (shift > 0) {
            decodeCursor.index = 0;
            while (decodeCursor.index < length) {
                chars[decodeCursor.index] = (char) (chars[decodeCursor.index] - shift);
                decodeCursor.index++;
            }
        }
        // The method returns void, so the result goes back to the caller through out[0].
        out[0] = new String(chars);
    }

    /**
     * Erasure makes the cast to T a no-op, so any Throwable, checked or not, is rethrown without a
     * throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menuBuilder = this.menu;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleItemCount = menuBuilder.getVisibleItems().size();
        int childCount = getChildCount();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets the full height exactly; 1073741824 is MeasureSpec.EXACTLY.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int mode = this.labelVisibilityMode;
        int shifting;
        // Mode -1 shifts only with more than three visible items, and any other mode shifts only
        // when it is 0. For example, mode -1 shifts with four items but not with three.
        if (mode == -1) {
            shifting = visibleItemCount <= 3 ? 0 : 1;
        } else {
            shifting = mode != 0 ? 0 : 1;
        }
        // Equal split: each visible child gets width divided by the visible count (1 if there are
        // none), capped at maxChildWidth. Leftover pixels go one each to the first visible
        // children. For example, width 1000, 3 items and a cap of 500 give 333 each, and the first
        // child gets 334.
        if (shifting == 0 || !this.itemHorizontalTranslationEnabled) {
            int min = Math.min(width / (visibleItemCount == 0 ? 1 : visibleItemCount), this.maxChildWidth);
            int extra = width - (visibleItemCount * min);
            for (int i = 0; i < childCount; i++) {
                // Visibility 8 is GONE. Gone children get width 0 and never take a leftover pixel.
                if (getChildAt(i).getVisibility() != 8) {
                    this.childWidths[i] = min;
                    if (extra > 0) {
                        this.childWidths[i]++;
                        extra--;
                    }
                } else {
                    this.childWidths[i] = 0;
                }
            }
        } else {
            // Shifting split: the selected child is measured AT_MOST maxChildWidth
            // (Integer.MIN_VALUE is MeasureSpec.AT_MOST) and gets at least minChildWidth.
            View activeChild = getChildAt(this.selectedItemPosition);
            int activeWidth = this.minChildWidth;
            if (activeChild.getVisibility() != 8) {
                activeChild.measure(View.MeasureSpec.makeMeasureSpec(this.maxChildWidth, Integer.MIN_VALUE), heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }
            int inactiveCount = visibleItemCount - (activeChild.getVisibility() != 8 ? 1 : 0);
            // Worked example: width 1000, four visible items, a selected child measuring 200,
            // spacing 50, min 100, max 300, item cap 250. Active is min(850, 200) = 200, remaining
            // is 800, and inactive is min(266, 250) = 250. That leaves extra 50, so each of the
            // four visible children gains one pixel.
            int activeItemWidth = Math.min(width - (this.spacing * inactiveCount), Math.min(activeWidth, this.maxChildWidth));
            int remaining = width - activeItemWidth;
            int inactiveItemWidth = Math.min(remaining / (inactiveCount == 0 ? 1 : inactiveCount), this.maxItemWidth);
            int extra = remaining - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != 8) {
                    this.childWidths[i] = i == this.selectedItemPosition ? activeItemWidth : inactiveItemWidth;
                    if (extra > 0) {
                        this.childWidths[i]++;
                        extra--;
                    }
                } else {
                    this.childWidths[i] = 0;
                }
            }
        }
        int totalWidth = 0;
        // Each visible child is measured exactly to its assigned width, its LayoutParams width is
        // set from that result, and the widths add up to this view's own width.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != 8) {
                child.measure(View.MeasureSpec.makeMeasureSpec(this.childWidths[i], 1073741824), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The width is the children's total whatever the incoming width spec says, while the
        // height is resolved against heightMeasureSpec.
        setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), 0), View.resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Any Throwable from the check or the layout, including checked ones from reflection, is
        // rethrown unchanged through sneakyThrow.
        try {
            // Integrity check: compares two stored values and fails when they differ.
            integrityCheck: {
                Object[] values;
                valuesReady: {
                    cachedValues: {
                        try {
                            // Framework calls such as Color.alpha(0) and AudioTrack.getMaxVolume()
                            // only feed the ClassLookup.resolve arguments. The resolved class's
                            // static long field, named through decrypt, holds the stamp written by
                            // the last recomputation.
                            int classId = 94 - Color.alpha(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            long stamp = ((Class) ClassLookup.resolve(classId,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                    (char) (-16777216 - Color.rgb(0, 0, 0))))
                                    .getField(decrypt((byte) scrambledBytes[25], (byte) -scrambledBytes[32], (byte) (scrambledBytes[11] - 1))).getLong(null);
                            // A stamp of -1, or one more than 1872 below the value of the clock
                            // method named through decodeString, jumps to the recomputation after
                            // cachedValues. Otherwise the cached array is read.
                            if (stamp == -1L) {
                                break cachedValues;
                            }
                            int[] clockSpec = {};
                            byte[] clockFlags = {};
                            Object[] clockName = new Object[1];
                            decodeString(true, clockSpec, clockFlags, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int[] nowSpec = {};
                            byte[] nowFlags = {};
                            Object[] nowName = new Object[1];
                            decodeString(false, nowSpec, nowFlags, nowName);
                            if (stamp + 1872L < ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue()) {
                                break cachedValues;
                            }
                        } catch (Exception e) {
                            // Failures while reading the stamp or the clock come out as a bare
                            // RuntimeException with no cause.
                            throw new RuntimeException();
                        }
                        int classId = 94 - TextUtils.getOffsetBefore("", 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class holder = (Class) ClassLookup.resolve(classId,
                                18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) Color.red(0));
                        byte[] bytes = scrambledBytes;
                        byte first = (byte) bytes[20];
                        // Cached path: reads the static Object[] field from the holder class and
                        // jumps straight to the comparison.
                        values = (Object[]) holder.getField(decrypt(first, (byte) (first | 0x15), (byte) bytes[31])).get(null);
                        break valuesReady;
                    }
                    // Recomputation: gets a Context by invoking a static method named through
                    // decodeString, then switches to its application context.
                    int[] classSpec = {};
                    byte[] classFlags = {};
                    Object[] className = new Object[1];
                    decodeString(false, classSpec, classFlags, className);
                    Class<?> appClass = Class.forName((String) className[0]);
                    int[] methodSpec = {};
                    byte[] methodFlags = {};
                    Object[] methodName = new Object[1];
                    decodeString(true, methodSpec, methodFlags, methodName);
                    Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // With no context, the comparison is skipped and layout goes ahead.
                        break integrityCheck;
                    }
                    try {
                        // The reflective method takes (Context, int) and receives the context and
                        // this call's left coordinate.
                        Object[] args = new Object[2];
                        args[1] = left;
                        args[0] = context;
                        int classId = 94 - View.MeasureSpec.getMode(0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        values = (Object[]) ((Class) ClassLookup.resolve(classId,
                                17 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (char) TextUtils.indexOf("", "")))
                                .getMethod(decrypt((byte) 27, (byte) -scrambledBytes[6], (byte) scrambledBytes[20]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the target's exception, so its cause is rethrown when
                        // present and the caller sees the original failure.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassLookup.resolve(94 - Drawable.resolveOpacity(0, 0),
                            17 - TextUtils.getCapsMode("", 0, 0), (char) TextUtils.getOffsetBefore("", 0));
                    byte[] bytes = scrambledBytes;
                    byte first = (byte) bytes[20];
                    // The new array goes into the same field that the cached path reads. The
                    // current clock value is then stored as the stamp, so later layouts reuse the
                    // array until the stamp falls behind again.
                    holderClass.getField(decrypt(first, (byte) (first | 0x15), (byte) bytes[31])).set(null, values);
                    long now;
                    try {
                        int[] clockSpec = {};
                        byte[] clockFlags = {};
                        Object[] clockName = new Object[1];
                        decodeString(true, clockSpec, clockFlags, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int[] nowSpec = {};
                        byte[] nowFlags = {};
                        Object[] nowName = new Object[1];
                        decodeString(false, nowSpec, nowFlags, nowName);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampClass = (Class) ClassLookup.resolve(View.MeasureSpec.getMode(0) + 94,
                            17 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte[] stampBytes = scrambledBytes;
                    stampClass.getField(decrypt((byte) stampBytes[25], (byte) -stampBytes[32], (byte) (stampBytes[11] - 1))).set(null, stamp);
                }
                // Both entries are int arrays. If their first elements differ, an object is built
                // from the two values and 4, and a RuntimeException is thrown whose message is the
                // actual value.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    new DatadogGlideModule(actual, expected, 4);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Children are placed in order at full height, and offset adds up the measured widths
            // of visible children only.
            int childCount = getChildCount();
            int height = bottom - top;
            int offset = 0;
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() != 8) {
                    // Direction 1 is right-to-left, where positions mirror from the right edge.
                    // For example, with width 600 and 200-wide children, left-to-right gives 0–200
                    // then 200–400, and right-to-left gives 400–600 then 200–400.
                    if (LayoutDirectionHelper.getLayoutDirection(this) != 1) {
                        childAt.layout(offset, 0, childAt.getMeasuredWidth() + offset, height);
                    } else {
                        int childRight = right - left - offset;
                        childAt.layout(childRight - childAt.getMeasuredWidth(), 0, childRight, height);
                    }
                    offset += childAt.getMeasuredWidth();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Builds a name from the byte table, each byte advancing the running value.
    private static String decrypt(short lengthOffset, byte start, int base) {
        // The output is 31 - lengthOffset bytes long. The first byte is 114 - base, and each later
        // byte adds table[position] + 2. Position starts at start + 4 and moves forward before
        // each read, so the first delta comes from table[start + 5].
        int value = 114 - base;
        byte[] table = scrambledBytes;
        int position = start + 4;
        int count = 31 - lengthOffset;
        byte[] out = new byte[count];
        int last = count - 1;
        int index;
        if (table == null) {
            index = 0;
            value = position + value + 2;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor with hibyte 0 turns each byte into a char
                // holding its low 8 bits.
                return new String(out, 0);
            }
            byte delta = table[position];
            index = next;
            value = value + delta + 2;
        }
    }

    public final void setItemHorizontalTranslationEnabled(boolean enabled) {
        // Only onMeasure reads this flag, and nothing here requests a layout, so a change takes
        // effect at the next measure pass.
        this.itemHorizontalTranslationEnabled = enabled;
    }

    @Override
    public final BaseNavigationItemView createItemView(Context context) {
        return new NavigationItemView(context);
    }
}
