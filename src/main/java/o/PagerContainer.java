/*
 * A FrameLayout that hosts a ViewPager as its first child, turns off child clipping, and forwards
 * every touch it receives to the pager after shifting it so the gesture appears to start at the
 * container's centre. Before binding the pager, onFinishInflate runs a reflective check: it reads
 * a cached array and timestamp from classes obtained through ClassResolver, refetches and
 * re-caches the array when the cache is unset or stale, and throws when two integers in that array
 * differ. onSizeChanged must run before touches so the centre is known, and page-change callbacks
 * keep a scrolling flag that drives redraws.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    /**
     * Half of the current width and height, set in onSizeChanged; it stays (0,0) until the first
     * size change, so earlier touches get no correct centring.
     */
    private Point centerPoint = new Point();
    /**
     * True while the pager is dragging or settling; only then does onPageScrolled force a redraw.
     */
    private boolean scrolling = false;
    /**
     * Position of the latest ACTION_DOWN; later events of the same gesture reuse it, so the whole
     * gesture is shifted by one constant offset.
     */
    private Point touchDownPoint = new Point();

    public PagerContainer(Context context) {
        super(context);
        // Children may draw outside their own bounds within this container, so pages beside the
        // pager's area stay visible.
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    /**
     * Sets the pager that receives forwarded touches; inflation overwrites it with child 0 in
     * onFinishInflate.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void onFinishInflate() {
        // Every Throwable from the check and from binding is rethrown unchecked through
        // sneakyThrow, since onFinishInflate cannot declare checked exceptions.
        try {
            // Leaving this block with break verified skips the comparison and goes straight to
            // binding the pager; this happens when no Context can be obtained.
            verified: {
                Object[] signatures;
                // Reaching the end of this block means signatures holds an array, taken either
                // from the cache or freshly fetched.
                loaded: {
                    // Breaking out of refresh means the cached array cannot be used and must be
                    // fetched again.
                    refresh: {
                        // reuse the cached result while its timestamp is still fresh
                        try {
                            Class cacheClass = (Class) ClassResolver.loadClass((ViewConfiguration.getDoubleTapTimeout() >> 16) + 111,
                                    16 - Gravity.getAbsoluteGravity(0, 0),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte timeKey = (byte) KEY_TABLE[32];
                            long cachedTime = cacheClass.getField(decodeStringA(timeKey, timeKey, timeKey)).getLong(null);
                            // A stored time of -1 marks an empty cache.
                            if (cachedTime == -1L) {
                                break refresh;
                            }
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int clockNameSize = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22;
                            int clockNameOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char clockNameSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                            Object[] clockName = new Object[1];
                            decodeStringE(clockNameSize, clockNameOffset, clockNameSeed, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int clockMethodSize = View.MeasureSpec.makeMeasureSpec(0, 0) + 15;
                            int clockMethodOffset = 22 - TextUtils.getTrimmedLength("");
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char clockMethodSeed = (char) (46028
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            Object[] clockMethod = new Object[1];
                            decodeStringE(clockMethodSize, clockMethodOffset, clockMethodSeed, clockMethod);
                            // The cache goes stale once the clock exceeds the stored time by more
                            // than 1979: a stored 10000 is reused while the clock reads up to
                            // 11979 and refreshed at 11980.
                            if (cachedTime + 1979L < ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure while testing the cache becomes a
                            // RuntimeException without its cause.
                            throw new RuntimeException();
                        }
                        // Fresh cache: the array is read from a static field of the class resolved
                        // here and the fetch is skipped.
                        Class cacheClass = (Class) ClassResolver.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 111,
                                TextUtils.indexOf("", '0', 0, 0) + 17, (char) TextUtils.getCapsMode("", 0, 0));
                        byte signaturesKey = (byte) -KEY_TABLE[25];
                        signatures = (Object[]) cacheClass.getField(decodeStringA(signaturesKey, signaturesKey, signaturesKey)).get(null);
                        break loaded;
                    }
                    // A Context is obtained by invoking a static no-argument method, by name, on a
                    // class whose name is decoded here; a non-null result is narrowed to its
                    // application context.
                    int contextClassSize = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26;
                    int contextClassOffset = 37 - ExpandableListView.getPackedPositionType(0L);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char contextClassSeed = (char) (50379 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    Object[] contextClassName = new Object[1];
                    decodeStringE(contextClassSize, contextClassOffset, contextClassSeed, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int getterSize = 18 - TextUtils.getOffsetBefore("", 0);
                    int getterOffset = 63 - (ViewConfiguration.getTapTimeout() >> 16);
                    char getterSeed = (char) (41731 - (ViewConfiguration.getEdgeSlop() >> 16));
                    Object[] getterName = new Object[1];
                    decodeStringE(getterSize, getterOffset, getterSeed, getterName);
                    Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the check cannot run, so the pager is bound without
                    // comparing anything.
                    if (context == null) {
                        break verified;
                    }
                    int value;
                    // An int is computed from this view through a reflectively named static
                    // method; it becomes the second argument of the next call.
                    try {
                        Object[] valueArgs = {this};
                        Object[] valueClassName = new Object[1];
                        decodeStringC((short) 37, (byte) SEED_TABLE[25], (byte) SEED_TABLE[9], valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte valueMethodKey = (byte) SEED_TABLE[9];
                        Object[] valueMethodName = new Object[1];
                        decodeStringC((byte) -SEED_TABLE[35], valueMethodKey, valueMethodKey, valueMethodName);
                        value = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, valueArgs);
                    } catch (Throwable e) {
                        // Reflective calls wrap the callee's exception in
                        // InvocationTargetException; the cause is rethrown so the original error
                        // surfaces.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Calls a static (Context, int, int) method with the context, the computed
                    // value and 4; its Object[] result is the array the rest of the check
                    // compares.
                    try {
                        Object[] signatureArgs = new Object[3];
                        signatureArgs[2] = 4;
                        signatureArgs[1] = value;
                        signatureArgs[0] = context;
                        Class<?> signatureClass = Class.forName(decodeStringB(0, 0, (byte) 1));
                        // 11 & 5 is 1, so decodeStringB is called with 1, 1 and 0 for the method
                        // name.
                        byte signatureMethodKey = (byte) (KEY_SIZE & 5);
                        String signatureMethod = decodeStringB(signatureMethodKey, signatureMethodKey, (byte) (signatureMethodKey - 1));
                        Class[] parameterTypes = new Class[3];
                        Object[] contextTypeName = new Object[1];
                        decodeStringC((byte) SEED_TABLE[25], (byte) -SEED_TABLE[32], (byte) SEED_TABLE[25], contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        signatures = (Object[]) signatureClass.getMethod(signatureMethod, parameterTypes).invoke(null, signatureArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class signaturesCacheClass = (Class) ClassResolver.loadClass(111 - ExpandableListView.getPackedPositionType(0L),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16,
                            (char) TextUtils.getCapsMode("", 0, 0));
                    byte signaturesKey = (byte) -KEY_TABLE[25];
                    // The fresh array is written to a static field named with the same key as the
                    // one read on the cached path.
                    signaturesCacheClass.getField(decodeStringA(signaturesKey, signaturesKey, signaturesKey)).set(null, signatures);
                    long now;
                    // The current clock value is read through a reflectively named static method
                    // to stamp the cache.
                    try {
                        int clockNameSize = TextUtils.indexOf("", "", 0, 0) + 22;
                        int clockNameOffset = ImageFormat.getBitsPerPixel(0) + 1;
                        char clockNameSeed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] clockName = new Object[1];
                        decodeStringE(clockNameSize, clockNameOffset, clockNameSeed, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int clockMethodSize = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 16;
                        int clockMethodOffset = 22 - Color.alpha(0);
                        char clockMethodSeed = (char) (46027 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        Object[] clockMethod = new Object[1];
                        decodeStringE(clockMethodSize, clockMethodOffset, clockMethodSeed, clockMethod);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Saving the clock value as the cache time makes the staleness test above
                    // measure from this fetch.
                    Long cachedTime = now;
                    double latitude = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    double longitude = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class timeCacheClass = (Class) ClassResolver.loadClass((android.os.Process.myTid() >> 22) + 111,
                            (latitude > 0.0 ? 1 : latitude == 0.0 ? 0 : -1) + 16,
                            (char) (longitude > 0.0 ? 1 : longitude == 0.0 ? 0 : -1));
                    byte timeKey = (byte) KEY_TABLE[32];
                    timeCacheClass.getField(decodeStringA(timeKey, timeKey, timeKey)).set(null, cachedTime);
                }
                // The check passes when the first int of element 1 equals the first int of element
                // 0; an element that is not a non-empty int[] raises a cast or index exception
                // instead.
                int expected = ((int[]) signatures[1])[0];
                int actual = ((int[]) signatures[0])[0];
                // On a mismatch, two static methods each receive the whole array and their results
                // are collected, then inflation fails with a RuntimeException carrying the actual
                // value.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {signatures};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        first = ((Class) ClassResolver.loadClass(1172
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                22 - Gravity.getAbsoluteGravity(0, 0), (char) (-1 - MotionEvent.axisFromString(""))))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {signatures};
                        second = ((Class) ClassResolver.loadClass((android.os.Process.myTid() >> 22) + 1172,
                                -16777194 - Color.rgb(0, 0, 0), (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // The first child is taken as the pager, and this container becomes its page-change
            // listener.
            try {
                viewPager = (ViewPager) getChildAt(0);
                viewPager.setOnPageChangeListener(this);
            } catch (Exception e) {
                throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division drops the odd pixel: a 301×200 container gives a centre of (150, 100).
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint.x = (int) ev.getX();
            touchDownPoint.y = (int) ev.getY();
        }
        // Every event of a gesture moves by the offset fixed at its down point, keeping relative
        // motion: with centre (150,100) and a down at (20,30), each event shifts by (130,70).
        ev.offsetLocation(centerPoint.x - touchDownPoint.x, centerPoint.y - touchDownPoint.y);
        // Needs a bound pager; the pager's result becomes this view's answer about consuming the
        // event.
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle, meaning dragging or settling, counts as scrolling.
        scrolling = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    /**
     * Byte table read by decodeStringA, indexed from its first argument onward.
     */
    public static final byte[] KEY_TABLE = new byte[]{};

    public static final byte[] EMPTY_SEED_TABLE = new byte[]{};
    private static byte[] SEED_TABLE = new byte[]{};
    public static final int KEY_SIZE = 11;
    public static final int KEY_OFFSET = 235;
    public static final int SEED_OFFSET = 213;
    /**
     * Combined with a fixed constant in decodeStringE to form the multiplier applied to each
     * character's index.
     */
    private static long XOR_KEY = -1061617506306694206L;

    private static char[] CHAR_TABLE = new char[]{};


    /**
     * Builds a string of size characters: character i is CHAR_TABLE[offset + i] XOR-ed with a
     * fixed constant, with i times a second constant, and with seed, keeping the low 16 bits; the
     * result goes into stores[0] because the method returns nothing.
     */
    private static void decodeStringE(int size, int offset, char seed, Object[] stores) {
        // The holder object only carries the loop counter.
        UserAgentHolder holder = new UserAgentHolder();
        long[] longBuilder = new long[size];
        holder.value = 0;
        while (holder.value < size) {
            longBuilder[holder.value] = (char) (int) (CHAR_TABLE[holder.value + offset] ^ 0x84b038c87a09c330L)
                    ^ holder.value * (0x84b038c87a09c330L ^ XOR_KEY) ^ seed;
            holder.value += 1;
        }
        char[] disposedCharBuilder = new char[size];
        holder.value = 0;
        while (holder.value < size) {
            disposedCharBuilder[holder.value] = (char) ((int) longBuilder[holder.value]);
            holder.value += 1;
        }
        stores[0] = new String(disposedCharBuilder);
    }

    /**
     * Builds a string of length 23 − 7×the third argument: the first byte is 106 − the second
     * argument, and each following byte subtracts the next SEED_TABLE entry plus 4, reading from
     * index first argument + 4; a third argument of 1, for example, gives 16 bytes.
     */
    private static void decodeStringC(short STOREMAGICCONSTFOUR, short STOREMAGICCONSTFIVE, short STOREMAGICCONSTSIX, Object[] stores) {
        int initialKey = 106 - STOREMAGICCONSTFIVE;
        byte[] TABLE = SEED_TABLE;
        int length = 23 - STOREMAGICCONSTSIX * 7;
        int tablePos = STOREMAGICCONSTFOUR + 4;
        byte[] tableBuilder = new byte[length];
        int pos = -1;
        int finalPoint = length - 1;
        if (TABLE == null) {
            initialKey = initialKey - finalPoint - 4;
            tablePos++;
        }

        while (true) {
            pos++;
            tableBuilder[pos] = (byte) initialKey;
            if (pos == finalPoint) {
                // The String(byte[], int) constructor uses 0 as each char's high byte, so every
                // byte maps to one char.
                stores[0] = new String(tableBuilder, 0);
                return;
            }
            initialKey = initialKey - TABLE[tablePos] - 4;
            tablePos++;
        }
    }

    /**
     * Returns a string of length 26×second + 5 whose first byte is 119 − 54×third; each next byte
     * subtracts the next KEY_TABLE entry and adds 2, starting at index 4×first + 4. With all three
     * arguments equal to 1 that is 31 bytes, starting from 65 at table index 8.
     */
    private static String decodeStringA(byte STOREMAGICCONSTONE, short STOREMAGICCONSTTWO, int STOREMAGICCONSTTHREE) {
        int tablePos = STOREMAGICCONSTONE * 4 + 4;
        int length = STOREMAGICCONSTTWO * 26 + 5;
        int initialKey = 119 - STOREMAGICCONSTTHREE * 54;
        byte[] TABLE = KEY_TABLE;
        byte[] tableBuilder = new byte[length];
        int finalPoint = length - 1;
        int pos = 0;
        if (TABLE == null) {
            initialKey = initialKey - tablePos + 2;
            tablePos++;
        }

        while (true) {
            tableBuilder[pos] = (byte) initialKey;
            if (pos == finalPoint) {
                return new String(tableBuilder, 0);
            }
            pos++;
            initialKey = initialKey - TABLE[tablePos] + 2;
            tablePos++;
        }
    }

    /**
     * Returns a string of length 16×third + 5 whose first byte is 12×second + 107; each next byte
     * adds the next EMPTY_SEED_TABLE entry minus 18, starting at index 20×first + 4.
     */
    private static String decodeStringB(int STOREMAGICCONSTSEVEN, int STOREMAGICCONSTEIGHT, short STOREMAGICCONSTNINE) {
        int length = STOREMAGICCONSTNINE * 16 + 5;
        byte[] TABLE = EMPTY_SEED_TABLE;
        int tablePos = STOREMAGICCONSTSEVEN * 20 + 4;
        int initialKey = STOREMAGICCONSTEIGHT * 12 + 107;
        byte[] tableBuilder = new byte[length];
        int pos = -1;
        int finalPoint = length - 1;
        if (TABLE == null) {
            initialKey = tablePos + initialKey - 18;
            tablePos++;
        }

        while (true) {
            pos++;
            tableBuilder[pos] = (byte) initialKey;
            if (pos == finalPoint) {
                return new String(tableBuilder, 0);
            }
            initialKey = initialKey + TABLE[tablePos] - 18;
            tablePos++;
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable propagates unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
