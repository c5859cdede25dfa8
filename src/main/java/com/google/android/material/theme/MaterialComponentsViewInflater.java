/*
 * Supplies the widgets a layout inflater asks for: a MaterialButton for buttons and compat widgets
 * for text views, check boxes and switches. createSpecialView runs a check before it builds its
 * result. It reads or rebuilds a shared table held in a static field of a class looked up at run
 * time, along with a timestamp that records when the table was last built. If the first ints of
 * the table's first two entries differ, it calls two static methods on another looked-up class and
 * throws. The decode helpers turn the static key arrays into the class, method and field names
 * used by these reflective calls.
 */
package com.google.android.material.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.ButtonView;
import app.TextView;
import app.AppCompatTextView;
import app.CheckBoxView;
import app.AppCompatCheckBox;
import app.SwitchView;
import app.AppCompatSwitch;
import app.BaseViewInflater;
import app.ViewResult;
import app.ViewResultImpl;
import o.UserAgentHolder;
import o.ClassResolver;

/**
 * Inflates Material widgets in place of the compat ones.
 */
public class MaterialComponentsViewInflater extends BaseViewInflater {

  /**
   * Buttons are the only widget swapped for a Material class here; the other three factories
   * return compat widgets.
   */
  @Override
  public ButtonView createButton(Context context, AttributeSet attrs) {
    return new MaterialButton(context, attrs);
  }

  @Override
  public TextView createTextView(Context context, AttributeSet attrs) {
    return new AppCompatTextView(context, attrs);
  }

  @Override
  public CheckBoxView createCheckBox(Context context, AttributeSet attrs) {
    return new AppCompatCheckBox(context, attrs);
  }

  @Override
  public SwitchView createSwitch(Context context, AttributeSet attrs) {
    return new AppCompatSwitch(context, attrs);
  }

  /**
   * The labelled blocks steer the flow. Breaking out of reload rebuilds the table, breaking out of
   * loaded goes straight to the comparison with the cached table, and breaking out of verify skips
   * the check and only builds the view. Every throwable, checked or not, goes through rethrow, so
   * it leaves unchanged.
   */
  @Override
  public ViewResult createSpecialView(Context context, AttributeSet attrs) {
    try {
      Context appContext = context;
      verify: {
        Object[] table;
        loaded: {
          reload: {
            long nextCheck;
            long now;
            try {
              // The timestamp is a static long field on a class resolved at run time, so it is
              // read with a null receiver.
              long lastCheck = ((Class<?>) ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 112,
                      15 - MotionEvent.axisFromString(""), (char) TextUtils.getOffsetAfter("", 0)))
                      .getField(decodeStringA((byte) -keyBytesC[25], (byte) keyBytesC[32], (byte) -keyBytesC[25]))
                      .getLong(null);
              // An unset timestamp forces the table to be rebuilt
              if (lastCheck == -1L) {
                break reload;
              }
              // A cached table counts as fresh for 1956 clock units after it was stamped. For
              // example, a table stamped at 10000 is reused while the clock reads at most 11956.
              nextCheck = lastCheck + 1956L;
              int length = 21 - TextUtils.indexOf("", '0', 0, 0);
              int offset = TextUtils.getOffsetAfter("", 0);
              char key = (char) (View.resolveSize(0, 0) + 40372);
              Object[] className = new Object[1];
              decodeCharString(length, offset, key, className);
              Class<?> clockClass = Class.forName((String) className[0]);
              long uptimeMillis = SystemClock.uptimeMillis();
              // The sign term adds one when uptime is positive, so the decoded name length is one
              // more than the base.
              int methodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14;
              int methodOffset = Gravity.getAbsoluteGravity(0, 0) + 22;
              char methodKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              Object[] methodName = new Object[1];
              decodeCharString(methodLength, methodOffset, methodKey, methodName);
              // The current time is the return value of a static no-argument method, looked up by
              // name on the decoded class. Any failure here, including a missing class or method,
              // becomes a RuntimeException with no message.
              now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
              throw new RuntimeException();
            }
            // The cached table is still fresh
            if (nextCheck >= now) {
              // A fresh table is read from the same static Object[] field that a rebuild writes
              // to.
              int length = 111 - Gravity.getAbsoluteGravity(0, 0);
              int offset = 16 - Color.green(0);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class<?> holderClass = (Class<?>) ClassResolver.resolve(length, offset,
                      (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
              byte[] bytes = keyBytesC;
              table = (Object[]) holderClass.getField(decodeStringA((byte) bytes[32], (byte) -bytes[25], (byte) bytes[32]))
                      .get(null);
              break loaded;
            }
          }
          // This point is reached only when the timestamp is unset or stale. A null context, or
          // one with no application context, skips the check and the view is built directly.
          if (context != null) {
            appContext = context.getApplicationContext();
          }
          if (appContext == null) {
            break verify;
          }
          int identity;
          try {
            // The receiver itself is passed to a static one-argument method, and its int result
            // seeds the table builder below.
            Object[] args = {this};
            byte first = keyBytesB[25];
            Object[] className = new Object[1];
            decodeStringC(first, first, first, className);
            Class<?> hashClass = Class.forName((String) className[0]);
            Object[] methodName = new Object[1];
            decodeStringC(keyBytesB[31], keyBytesB[7], keyBytesB[25], methodName);
            identity = (Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
          } catch (Throwable e) {
            // Method.invoke wraps errors from the target in InvocationTargetException. Throwing
            // the cause passes on the original error, and a throwable with no cause is rethrown as
            // is.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // The builder receives the application context, the identity value and the constant 4,
            // in the order of its declared parameters: a class named at run time and two ints. Its
            // Object[] result becomes the new table.
            Object[] args = new Object[3];
            args[2] = 4;
            args[1] = identity;
            args[0] = appContext;
            byte negated = (byte) -keyBytesA[14];
            Class<?> builderClass = Class.forName(decodeStringB((byte) 26, negated, negated));
            byte seed = keyBytesA[14];
            byte length = keyBytesA[61];
            String methodName = decodeStringB(seed, length, length);
            Class<?>[] parameterTypes = new Class<?>[3];
            Object[] parameterName = new Object[1];
            decodeStringC((byte) 37, keyBytesB[32], keyBytesB[7], parameterName);
            parameterTypes[0] = Class.forName((String) parameterName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            table = (Object[]) builderClass.getMethod(methodName, parameterTypes).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The new table is stored before the timestamp. If the clock read below fails, the table
          // is kept but the timestamp is not updated, so the next call rebuilds again.
          Class<?> holderClass = (Class<?>) ClassResolver.resolve(110 - ImageFormat.getBitsPerPixel(0),
                  -16777200 - Color.rgb(0, 0, 0), (char) Drawable.resolveOpacity(0, 0));
          byte[] bytes = keyBytesC;
          holderClass.getField(decodeStringA((byte) bytes[32], (byte) -bytes[25], (byte) bytes[32])).set(null, table);
          long now;
          try {
            int length = 22 - TextUtils.getTrimmedLength("");
            int offset = TextUtils.indexOf("", "", 0);
            char key = (char) (40372 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            Object[] className = new Object[1];
            decodeCharString(length, offset, key, className);
            Class<?> clockClass = Class.forName((String) className[0]);
            float maxVolume = AudioTrack.getMaxVolume();
            int methodLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
            int methodOffset = 22 - View.MeasureSpec.getMode(0);
            char methodKey = (char) Color.alpha(0);
            Object[] methodName = new Object[1];
            decodeCharString(methodLength, methodOffset, methodKey, methodName);
            now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // The time is boxed because Field.set takes an Object; it is unboxed when written to the
          // long field.
          Long timestamp = now;
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          Class<?> timestampClass = (Class<?>) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
                  : currentThreadTimeMillis == -1L ? 0 : 1) + 110, 16 - Color.green(0),
                  (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1));
          byte[] fieldBytes = keyBytesC;
          timestampClass.getField(decodeStringA((byte) -fieldBytes[25], (byte) fieldBytes[32], (byte) -fieldBytes[25]))
                  .set(null, timestamp);
        }
        // table[0] and table[1] must be int arrays with at least one element, otherwise the cast
        // or index throws and rethrow passes that on. Equal first values mean the check passes.
        int expected = ((int[]) table[1])[0];
        int actual = ((int[]) table[0])[0];
        if (actual != expected) {
          // On a mismatch, both static methods receive the whole table and their results are
          // collected. A RuntimeException carrying the actual value is then thrown, so no view is
          // returned.
          List<Object> results = new ArrayList<>();
          Object first;
          try {
            Object[] args = {table};
            first = ((Class<?>) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 1172,
                    (ViewConfiguration.getTouchSlop() >> 8) + 22,
                    (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                    .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          results.add(first);
          Object second;
          try {
            Object[] args = {table};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            second = ((Class<?>) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                    : elapsedRealtime == 0L ? 0 : 1) + 1171, 22 - View.combineMeasuredStates(0, 0),
                    (char) Color.green(0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                    .invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          results.add(second);
          throw new RuntimeException(String.valueOf(actual));
        }
      }
      // Reached when the check passes or when it is skipped for lack of a context.
      return new ViewResultImpl(context, attrs);
    } catch (Throwable undeclared) {
      // rethrow never returns normally; the throw keyword lets this path end for Java's flow
      // rules.
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a string of length chars read from keyChars starting at offset. Each char is XORed with
   * a fixed long, then with its index times a mask derived from keyMask, then with key, and is
   * finally cut to 16 bits. The result is placed in out[0]. offset plus length must stay within
   * keyChars.
   */
  private static void decodeCharString(int length, int offset, char key, Object[] out) {
    // The holder's index field serves as the loop counter for both passes and is reset to zero
    // between them.
    UserAgentHolder counter = new UserAgentHolder();
    long[] values = new long[length];
    counter.index = 0;
    while (counter.index < length) {
      values[counter.index] = (char) (int) (keyChars[counter.index + offset] ^ 0x84b038c87a09c330L)
              ^ counter.index * (0x84b038c87a09c330L ^ keyMask) ^ key;
      counter.index++;
    }
    char[] chars = new char[length];
    counter.index = 0;
    while (counter.index < length) {
      chars[counter.index] = (char) (int) values[counter.index];
      counter.index++;
    }
    out[0] = new String(chars);
  }

  /**
   * Produces length*26+5 bytes, so a length of 1 gives 31. The first byte comes from seed, and
   * each later byte is the previous byte minus a keyBytesC entry plus 2, reading the table from
   * position 8-start*4 onward.
   */
  private static String decodeStringA(short start, short length, byte seed) {
    int value = seed * 54 + 65;
    byte[] table = keyBytesC;
    int size = length * 26 + 5;
    int position = 8 - start * 4;
    byte[] result = new byte[size];
    int index = -1;
    int current = size - 1;
    done: {
      int step;
      int end;
      if (table == null) {
        step = position;
        end = current;
      } else {
        index++;
        result[index] = (byte) value;
        if (index == current) {
          break done;
        }
        step = table[position];
        end = current;
        current = value;
      }
      while (true) {
        position++;
        current = current + -step + 2;
        index++;
        result[index] = (byte) current;
        if (index == end) {
          break;
        }
        step = table[position];
      }
    }
    // The high-byte String constructor with 0 maps each byte to a char in the range 0 to 255.
    return new String(result, 0);
  }

  /**
   * Produces length*53+28 bytes. The first byte is seed*25+82, and each later byte adds
   * keyBytesA[position] to a running value. position starts at start+4 and is incremented before
   * each read, so the first entry read is start+5.
   */
  private static String decodeStringB(short start, byte seed, byte length) {
    int position = start + 4;
    int value = seed * 25 + 82;
    int size = length * 53 + 28;
    byte[] table = keyBytesA;
    byte[] result = new byte[size];
    int last = size - 1;
    int index;
    if (table == null) {
      value = position + last;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      position++;
      int next = index + 1;
      if (index == last) {
        return new String(result, 0);
      }
      value += table[position];
      index = next;
    }
  }

  /**
   * Produces length*7+16 bytes into out[0]. The first byte is 106-seed, and each next byte adds
   * keyBytesB[position]-4, with position starting at 41-start.
   */
  private static void decodeStringC(byte start, byte seed, int length, Object[] out) {
    int value = 106 - seed;
    int position = 41 - start;
    byte[] table = keyBytesB;
    int size = length * 7 + 16;
    byte[] result = new byte[size];
    int index;
    if (table == null) {
      int nextPosition = position;
      nextPosition++;
      index = 0;
      value = value + position - 4;
      position = nextPosition;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      if (next == size) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = table[position];
      position++;
      index = next;
      value = value + delta - 4;
    }
  }

  // Throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original throwable is thrown
    // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * These are the source bytes for decodeStringB. Entries 14 and 61 also act as its arguments when
   * the builder class and method are named.
   */
  public static final byte keyBytesA[] = new byte[] {};

  public static final int keySeedA = 189;

  /**
   * These are the source bytes for decodeStringC. Entries 7, 25, 31 and 32 also act as its
   * arguments in createSpecialView.
   */
  private static byte keyBytesB[] = new byte[] {};

  public static final int keySeedB = 108;

  /**
   * Combined with a fixed long constant, this gives the per-index XOR factor used in
   * decodeCharString.
   */
  private static long keyMask = 925796059945610144L;

  /**
   * These are the source chars for decodeCharString, read from offset up to offset+length.
   */
  private static char[] keyChars = new char[] {};

  /**
   * These are the source bytes for decodeStringA. Entries 25 and 32, some of them negated, pick
   * which string names the timestamp field and which names the table field.
   */
  public static final byte keyBytesC[] = new byte[] {};

  public static final int keySeedC = 57;

}
