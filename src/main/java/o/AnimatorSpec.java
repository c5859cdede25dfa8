/*
 * Builds a per-property table of animation values and timings from an animator resource and hands
 * out fresh copies for new ObjectAnimators. from inflates the resource and flattens a top-level
 * AnimatorSet into its child animators. addAnimator files each ObjectAnimator's
 * PropertyValuesHolder array and an AnimationTiming under its property name. getValues and
 * setupAnimator look those up by name and pass the holders through cloneHolders, which runs a
 * reflective check against shared static state before cloning each holder. Equality and hashing
 * depend only on the timings map.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Property;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSpec {

    /**
     * XORed with a fixed constant in decodeInto and mixed into every decoded character, together
     * with keyLong and keyChar.
     */
    private static int keyInt = 1858853275;
    private static long keyLong = 1023693444532574000L;
    /**
     * Start delay, duration, interpolator and repeat settings, keyed by the same property name as
     * values; getTiming returns these objects directly.
     */
    public final KeyValueMap<String, AnimationTiming> timings = new KeyValueMap<>();
    /**
     * Holders as read from each ObjectAnimator; getValues and setupAnimator only hand them out as
     * per-holder clones from cloneHolders.
     */
    public final KeyValueMap<String, PropertyValuesHolder[]> values = new KeyValueMap<>();
    private static char keyChar = '\u9730';
    public static final int keySeed = 36;
    /**
     * decryptName reads this table as a run of step values, and cloneHolders reads single entries
     * from it as decryptName arguments.
     */
    public static final byte[] keyData = {};
    /**
     * decodeBytes reads this table as step values, and entry 5 supplies its arguments.
     */
    private static byte[] keyBytes = {};
    public static final int keyOffset = 120;

    // Returns null when the resource cannot be loaded or contains unsupported animators.
    public static AnimatorSpec from(Context context, int animatorRes)
    {
        Animator animator;
        try
        {
            // Any inflation failure, such as a missing resource, is reported as null rather than
            // thrown.
            animator = AnimatorInflater.loadAnimator(context, animatorRes);
        }
        catch(Exception exception)
        {
            return null;
        }
        try
        {
            // Only the direct children of a top-level set are read, so a nested AnimatorSet
            // reaches addAnimator and is rejected.
            if(animator instanceof AnimatorSet)
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            if(animator != null)
            {
                List<Animator> list = new ArrayList<>();
                list.add(animator);
                return fromAnimators(list);
            }
        }
        
        catch(Exception exception1)
        {
            // The IllegalArgumentException that addAnimator throws for a child that is not an
            // ObjectAnimator ends up here, so the whole spec becomes null.
            return null;
        }
        // Reached when the inflater returns null.
        return null;
    }

    private static AnimatorSpec fromAnimators(List<Animator> list)
    {
        AnimatorSpec spec = new AnimatorSpec();
        int size = list.size();
        // Animators are added in list order; two animators on the same property share one key in
        // both maps.
        for (int j = 0; j < size; j++)
        {
            Animator animator = list.get(j);
            addAnimator(spec, animator);
        } 
        return spec;
    }

    public final PropertyValuesHolder[] getValues(String name)
    {
        // An unknown name throws IllegalArgumentException; a known one yields a new array of
        // cloned holders on each call, so changing the result never touches the spec.
        if(values.get(name) == null)
            throw new IllegalArgumentException();
        return cloneHolders(values.get(name));
    }

    public final AnimationTiming getTiming(String name)
    {
        // Unlike getValues, this returns the stored AnimationTiming itself, so changes made
        // through it also affect later setupAnimator calls.
        if(timings.get(name) != null)
        {
            return (AnimationTiming) timings.get(name);
        } else
        {

            throw new IllegalArgumentException();
        }
    }

    public final <T> ObjectAnimator setupAnimator(String name, T target, Property<T, ?> property)
    {
        if(values.get(name) == null)
            throw new IllegalArgumentException();
        // The animator is built from cloned holders before the timing lookup, so a name with
        // values but no timing still throws, after the animator is created.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, cloneHolders(values.get(name)));
        animator.setProperty(property);
        if(timings.get(name) == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            ((AnimationTiming) timings.get(name)).applyTo(animator);
            return animator;
        }
    }

    // Runs the stored integrity check (refreshing it when stale) before copying the holders.
    private PropertyValuesHolder[] cloneHolders(PropertyValuesHolder[] holders) {
        // Any throwable from the reflective steps below, checked or not, leaves the method
        // unchanged through sneakyThrow.
        try {
            int i;
            // The labeled blocks choose the path. Breaking useCache reloads and stores fresh check
            // values. Breaking loadValues reuses the stored values. Breaking verify skips the
            // comparison and goes straight to copying.
            verify: {
                Object[] checkValues;
                loadValues: {
                    useCache: {
                        try {
                            // Reads a static long recording when the check values were last
                            // loaded; -1 means none were stored, which forces a reload.
                            long lastCheck = ((Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16) + 94, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                    .getField(decryptName((byte) (keySeed + 5), (byte) (keyData[14] - 1), (byte) keyData[27])).getLong(null);
                            i = 0;
                            if (lastCheck == -1L) {
                                break useCache;
                            }
                            // The stored time plus 1976 is compared with a long from a reflected
                            // static method. For example, a lastCheck of 1000 gives 2976, so a
                            // current value of 3000 forces a reload and 2500 reuses the cache.
                            long nextCheck = lastCheck + 1976L;
                            char[] classKey = {};
                            char[] classData = {};
                            int classAdjust = ExpandableListView.getPackedPositionGroup(0L);
                            char classMask = (char) Color.alpha(0);
                            char[] classState = {};
                            Object[] className = new Object[1];
                            decodeInto(classKey, classData, classAdjust, classMask, classState, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            char[] methodKey = {};
                            char[] methodData = {};
                            int methodAdjust = View.MeasureSpec.getMode(0) - 284310898;
                            char methodMask = (char) (41805 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            char[] methodState = {};
                            Object[] methodName = new Object[1];
                            decodeInto(methodKey, methodData, methodAdjust, methodMask, methodState, methodName);
                            if (nextCheck < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break useCache;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while testing freshness becomes a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int lookupStart = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 93;
                        int lookupCount = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holderClass = (Class) ClassResolver.resolve(lookupStart, lookupCount,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        byte[] nameData = keyData;
                        // Cached check values are read from a static Object[] field; the reload
                        // path below writes the same field.
                        checkValues = (Object[]) holderClass.getField(decryptName((byte) -nameData[31], (byte) 27, (byte) nameData[20])).get(null);
                        break loadValues;
                    }
                    char[] classKey = {};
                    char[] classData = {};
                    int classAdjust = -1 - MotionEvent.axisFromString("");
                    char classMask = (char) (32492 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    char[] classState = {};
                    Object[] className = new Object[1];
                    decodeInto(classKey, classData, classAdjust, classMask, classState, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    char[] methodKey = {};
                    char[] methodData = {};
                    int methodAdjust = View.resolveSizeAndState(0, 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    char methodMask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 53361);
                    char[] methodState = {};
                    Object[] methodName = new Object[1];
                    decodeInto(methodKey, methodData, methodAdjust, methodMask, methodState, methodName);
                    // A Context comes from a reflected static no-argument method and is narrowed
                    // to the application context. Without one, verification is skipped and the
                    // holders are simply copied.
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte classOffset = (byte) (keyBytes[5] - 1);
                        byte classStart = (byte) classOffset;
                        Object[] hashClassName = new Object[1];
                        decodeBytes(classOffset, classStart, (byte) classStart, hashClassName);
                        Class<?> hashClass = Class.forName((String) hashClassName[0]);
                        byte methodOffset = (byte) (keyBytes[5] - 1);
                        byte methodStart = (byte) keyBytes[5];
                        Object[] hashMethodName = new Object[1];
                        decodeBytes(methodOffset, methodStart, (byte) methodStart, hashMethodName);
                        // The hash is computed by a reflected static method that receives this
                        // spec as its only argument.
                        hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Reflection wraps an exception thrown by the invoked method, so its cause
                        // is rethrown to surface the original; otherwise the throwable itself is
                        // rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are ordered as context then hash, matching the (Context, int)
                        // signature looked up below.
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = hash;
                        loadArgs[0] = context;
                        float length = PointF.length(0.0F, 0.0F);
                        int lookupStart = 94 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int lookupCount = 16 - (byte) KeyEvent.getModifierMetaStateMask();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class loaderClass = (Class) ClassResolver.resolve(lookupStart, lookupCount,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1));
                        byte nameOffset = (byte) keyData[20];
                        byte nameLength = (byte) nameOffset;
                        checkValues = (Object[]) loaderClass.getMethod(decryptName(nameOffset, nameLength, (byte) (nameLength | 0x16)), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassResolver.resolve(93 - android.os.Process.getGidForName(""),
                            17 - KeyEvent.getDeadChar(0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte[] nameData = keyData;
                    // The freshly loaded values are written back to the field read in the cached
                    // path, so later calls can reuse them.
                    holderClass.getField(decryptName((byte) -nameData[31], (byte) 27, (byte) nameData[20])).set(null, checkValues);
                    long stamp;
                    try {
                        char[] valueClassKey = {};
                        char[] valueClassData = {};
                        float minVolume = AudioTrack.getMinVolume();
                        int valueClassAdjust = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                        char valueClassMask = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char[] valueClassState = {};
                        Object[] valueClassName = new Object[1];
                        decodeInto(valueClassKey, valueClassData, valueClassAdjust, valueClassMask, valueClassState, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        char[] valueMethodKey = {};
                        char[] valueMethodData = {};
                        int valueMethodAdjust = -284310898 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        char valueMethodMask = (char) (41805 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        char[] valueMethodState = {};
                        Object[] valueMethodName = new Object[1];
                        decodeInto(valueMethodKey, valueMethodData, valueMethodAdjust, valueMethodMask, valueMethodState, valueMethodName);
                        // A new timestamp is taken from the same kind of reflected static method
                        // used in the freshness test.
                        stamp = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = stamp;
                    Class stampHolder = (Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 94,
                            TextUtils.lastIndexOf("", '0', 0) + 18, (char) (android.os.Process.myTid() >> 22));
                    byte nameOffset = (byte) (keySeed + 5);
                    byte[] fieldData = keyData;
                    // The timestamp is stored in the field read at the start, which opens a new
                    // 1976 window before the next reload.
                    stampHolder.getField(decryptName(nameOffset, (byte) (fieldData[14] - 1), (byte) fieldData[27])).set(null, checkTime);
                }
                // The first int of element 1 is the expected value and the first int of element 0
                // is the actual one. A mismatch constructs an object with both values and 4, then
                // throws a RuntimeException whose message is the actual value.
                int expected = ((int[]) checkValues[1])[0];
                int actual = ((int[]) checkValues[0])[0];
                if (actual != expected) {
                    new DatadogGlideModule(actual, expected, 4);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Each holder is cloned on its own so the copies share no mutable state with the
            // stored array. The index i starts from the 0 set in the freshness test.
            PropertyValuesHolder[] copies = new PropertyValuesHolder[holders.length];
            for (; i < holders.length; i++) {
                copies[i] = holders[i].clone();
            }
            return copies;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static void addAnimator(AnimatorSpec spec, Animator animator)
    {
        if(!(animator instanceof ObjectAnimator))
        {
            // The message includes the rejected animator's toString so the offending resource
            // entry can be identified.
            String message = (new StringBuilder("Animator must be an ObjectAnimator: ")).append(animator).toString();
            throw new IllegalArgumentException(message);
        }
        ObjectAnimator objectAnimator = (ObjectAnimator)animator;
        String propertyName = objectAnimator.getPropertyName();
        PropertyValuesHolder[] holders = objectAnimator.getValues();
        // Holders are filed under the animator's property name, the same key the timing uses
        // below.
        spec.values.put(propertyName, holders);
        String timingKey = objectAnimator.getPropertyName();
        long startDelay = objectAnimator.getStartDelay();
        long duration = objectAnimator.getDuration();
        TimeInterpolator interpolator = objectAnimator.getInterpolator();
        // A null interpolator or any AccelerateDecelerateInterpolator maps to
        // ACCELERATE_DECELERATE. AccelerateInterpolator and DecelerateInterpolator, including
        // subclasses, map to their shared constants. Any other interpolator is kept as is.
        if(!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null)
        {
            if(interpolator instanceof AccelerateInterpolator)
                interpolator = MotionInterpolators.ACCELERATE;
            else if(interpolator instanceof DecelerateInterpolator)
                interpolator = MotionInterpolators.DECELERATE;
        } else
        {
            interpolator = MotionInterpolators.ACCELERATE_DECELERATE;
        }
        AnimationTiming timing = new AnimationTiming(startDelay, duration, interpolator);
        // Repeat count and mode are not constructor arguments, so they are copied onto the timing
        // afterwards.
        timing.repeatCount = objectAnimator.getRepeatCount();
        timing.repeatMode = objectAnimator.getRepeatMode();
        spec.timings.put(timingKey, timing);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof AnimatorSpec))
        {
            return false;
        } else
        {
            AnimatorSpec other = (AnimatorSpec)obj;
            // Only timings are compared, so two specs with equal timings but different holders are
            // equal; hashCode follows the same rule.
            return timings.equals(other.timings);
        }
    }

    @Override
    public int hashCode()
    {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        try {
            // Output has the form newline, class name, brace, hex hash, " timings: ", the timings
            // map, brace, newline.
            StringBuilder builder = new StringBuilder().append('\n').append(getClass().getName()).append('{');
            int hash;
            try {
                Object[] hashArgs = {this};
                byte classOffset = (byte) (keyBytes[5] - 1);
                byte classStart = (byte) classOffset;
                Object[] hashClassName = new Object[1];
                decodeBytes(classOffset, classStart, (byte) classStart, hashClassName);
                Class<?> hashClass = Class.forName((String) hashClassName[0]);
                byte methodOffset = (byte) (keyBytes[5] - 1);
                byte methodStart = (byte) keyBytes[5];
                Object[] hashMethodName = new Object[1];
                decodeBytes(methodOffset, methodStart, (byte) methodStart, hashMethodName);
                // The hash comes from the same reflected static method used in cloneHolders, with
                // this spec as its argument, and is printed in hex.
                hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return builder.append(Integer.toHexString(hash)).append(" timings: ")
                    .append(timings).append("}\n").toString();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a name from keyData; the result is built one byte at a time from running differences.
    private static String decryptName(byte base, byte length, byte offset)
    {
        // Reading starts at keyData index 26 minus offset. The result holds length plus 4 bytes
        // and begins with 114 minus base. Each later byte is the previous one minus the next table
        // entry plus 2, so a step of 5 turns 100 into 97.
        int index = 26 - offset;
        byte[] table = keyData;
        int size = length + 4;
        int value = 114 - base;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            int shifted = last + -index;
            index++;
            pos = 0;
            value = shifted + 2;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                // The high-byte String constructor with 0 maps each byte to the character with the
                // same unsigned value, from 0 to 255.
                return new String(result, 0);
            }
            pos++;
            byte step = table[index];
            index++;
            value = value + -step + 2;
        }
    }

    // Decodes a string from the given character data and stores it in out[0].
    private static void decodeInto(char[] key, char[] data, int keyAdjust, char stateMask, char[] state, Object[] out)
    {
        CipherState cipherState = new CipherState();
        // Key and state are cloned first, so the caller's arrays are never changed. Both need at
        // least four elements because indices are taken modulo 4.
        char[] stateCopy = (char[]) state.clone();
        char[] keyCopy = (char[]) key.clone();
        stateCopy[0] = (char) (stateMask ^ stateCopy[0]);
        keyCopy[2] += (char) keyAdjust;
        int length = data.length;
        char[] decoded = new char[length];
        cipherState.index = 0;
        while (cipherState.index < length) {
            int keyIndex = (cipherState.index + 2) % 4;
            int stateIndex = (cipherState.index + 3) % 4;
            // Each step mixes state slot index%4 with key slot (index+2)%4. The remainder becomes
            // the new state for slot (index+3)%4, and the quotient is carried into the key at that
            // slot.
            cipherState.current = (char) ((stateCopy[cipherState.index % 4] * 32718 + keyCopy[keyIndex]) % 65535);
            keyCopy[stateIndex] = (char) ((stateCopy[stateIndex] * 32718 + keyCopy[keyIndex]) / 65535);
            stateCopy[stateIndex] = cipherState.current;
            int position = cipherState.index;
            char encoded = data[cipherState.index];
            // The output character is the encoded one XORed with the updated state slot and the
            // three static keys, each first XORed with the same constant.
            decoded[position] = (char) (int) (stateCopy[stateIndex] ^ encoded ^ (keyLong ^ 0xe34e3c398429730L) ^ (int) (keyInt ^ 0xe34e3c398429730L)
                    ^ (char) (int) (keyChar ^ 0xe34e3c398429730L));
            cipherState.index++;
        }
        out[0] = new String(decoded);
    }

    // Decodes a name from keyBytes and stores it in out[0].
    private static void decodeBytes(short sizeKey, int indexKey, int valueKey, Object[] out)
    {
        // The table starts at index 19 minus 15 times indexKey, and the first byte is 106 minus
        // valueKey. The result has 16 minus twice sizeKey bytes, so a sizeKey of 1 gives 14 and
        // sizeKey must stay below 8.
        int index = 19 - indexKey * 15;
        int value = 106 - valueKey;
        byte[] table = keyBytes;
        int size = 16 - sizeKey * 2;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            value = index++ + -value + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = table[index];
            index++;
            // Same running-difference rule as decryptName: the next byte is the previous minus the
            // table entry plus 2.
            value = value + -step + 2;
            pos = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is. This method never returns
        // normally, and its RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
