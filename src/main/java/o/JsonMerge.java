/*
 * Holds four nullable Integer values and four boolean flags as an immutable result, filled in
 * through the nested Builder, whose build() copies its current fields. Builder.setFourthFlag does
 * more than store its flag. It reads a cached state array and a timestamp from static fields of a
 * class obtained through ClassResolver, and recomputes and stores both when the timestamp is -1 or
 * stale. It then compares two entries of that state before assigning the flag. The private static
 * helpers decode the names used in those reflective lookups, and rethrow lets checked throwables
 * leave undeclared.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;

public class JsonMerge {

   public final Integer firstValue;

   public final Integer secondValue;

   public final Integer thirdValue;

   public final Integer fourthValue;

   public final boolean firstFlag;

   public final boolean secondFlag;

   public final boolean thirdFlag;

   public final boolean fourthFlag;

   /**
    * Package-private constructor used by build(). The trailing byte is ignored and every other
    * argument is forwarded to the private constructor.
    */
   JsonMerge(Integer firstValue, Integer secondValue, Integer thirdValue, Integer fourthValue, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, byte marker) {
      this(firstValue, secondValue, thirdValue, fourthValue, firstFlag, secondFlag, thirdFlag, fourthFlag);
   }

   private JsonMerge(Integer firstValue, Integer secondValue, Integer thirdValue, Integer fourthValue, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.fourthValue = fourthValue;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.thirdFlag = thirdFlag;
      this.fourthFlag = fourthFlag;
   }

   public static class Builder {

      public static final byte[] nameBytes = {};
      public static final int nameSeed;
      private static byte[] classNameBytes;
      public static final int checkSeed;
      private static long stringKey;
      public Integer firstValue = null;
      public Integer secondValue = null;
      public Integer thirdValue = null;
      public Integer fourthValue = null;
      public boolean firstFlag = false;
      public boolean secondFlag = false;
      public boolean thirdFlag = false;
      /**
       * Private and defaulting to true, unlike the other flags, so a built object has fourthFlag
       * true unless a setFourthFlag(false) call ran to completion.
       */
      private boolean fourthFlag = true;


      static {
         nameSeed = 41;
         classNameBytes = new byte[]{};
         checkSeed = 180;
         // stringKey is never used on its own; decryptString always XORs it with a fixed constant
         // first.
         stringKey = 4990624788687934679L;
      }

      /**
       * The assignment to fourthFlag is the last step, so if anything before it fails, the flag
       * keeps its old value. The failure reaches the caller through rethrow without being wrapped.
       */
      public final Builder setFourthFlag(boolean enabled) {
         try {
            Object[] state;
            resolved: {
               // Reuses the cached state unless the stored timestamp is missing or expired.
               refresh: {
                  try {
                     long lastUpdate = ((Class) ClassResolver.resolveClass((ViewConfiguration.getFadingEdgeLength()
                           >> 16) + 94, 17 - Color.red(0), (char) View.combineMeasuredStates(0, 0)))
                           .getField(decodeName((byte) nameSeed, (byte) nameBytes[29], (byte) (nameBytes[35] - 1))).getLong(null);
                     // A stored -1 is treated as nothing cached, so control leaves this block and
                     // falls through to the recompute path.
                     if (lastUpdate == -1L) {
                        break refresh;
                     }
                     char[] encryptedClass = {};
                     int classMode = -TextUtils.indexOf("", '0', 0, 0);
                     Object[] classResult = new Object[1];
                     decryptString(encryptedClass, classMode, classResult);
                     Class<?> sourceClass = Class.forName((String) classResult[0]);
                     char[] encryptedMethod = {};
                     int methodMode = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
                     Object[] methodResult = new Object[1];
                     decryptString(encryptedMethod, methodMode, methodResult);
                     // The cache is reused for 1925 units of the reflective clock. With lastUpdate
                     // 1000, a reading of 2000 keeps the cache because 2925 is not below 2000,
                     // while a reading of 3000 forces a refresh.
                     if (lastUpdate + 1925L < ((Long) sourceClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                        break refresh;
                     }
                  } catch (Exception e) {
                     throw new RuntimeException();
                  }
                  int classIndex = 94 - Color.red(0);
                  int classLength = KeyEvent.keyCodeFromString("") + 17;
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  Class holderClass = (Class) ClassResolver.resolveClass(classIndex, classLength,
                        (char) (1
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                  byte[] table = nameBytes;
                  // Cached path: the state array is read from the same static field that the
                  // recompute path writes, and break resolved jumps straight to the comparison.
                  state = (Object[]) holderClass.getField(decodeName((byte) (table[54] - 1), (byte) (nameSeed >>> 2), (byte) table[40]))
                        .get(null);
                  break resolved;
               }
               // Recompute path, reached by either break refresh: the builder itself is passed to
               // a reflectively found static method that returns an int, and that int is then
               // turned into the state array.
               int computedValue;
               try {
                  Object[] invokeArgs = {this};
                  byte lengthByte = (byte) (classNameBytes[5] + 1);
                  byte valueByte = (byte) -classNameBytes[5];
                  Object[] classResult = new Object[1];
                  decodeClassName((short) 14, lengthByte, valueByte, classResult);
                  Class<?> targetClass = Class.forName((String) classResult[0]);
                  byte offsetByte = (byte) classNameBytes[5];
                  byte nextByte = (byte) (offsetByte + 1);
                  Object[] methodResult = new Object[1];
                  decodeClassName(offsetByte, nextByte, (byte) nextByte, methodResult);
                  computedValue = ((Integer) targetClass.getMethod((String) methodResult[0], Object.class).invoke(null, invokeArgs)).intValue();
               } catch (Throwable e) {
                  // Reflection wraps exceptions thrown by the invoked method, so a present cause
                  // is thrown instead to surface the original exception; anything without a cause
                  // is thrown as it is.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] invokeArgs = {computedValue};
                  Class holderClass = (Class) ClassResolver.resolveClass(TextUtils.indexOf("", "", 0, 0) + 94,
                        View.getDefaultSize(0, 0) + 17, (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                  byte valueByte = (byte) (nameBytes[35] - 1);
                  byte indexByte = (byte) valueByte;
                  // The returned Object[] must hold int arrays at indexes 0 and 1 for the
                  // comparison below.
                  state = (Object[]) holderClass.getMethod(decodeName(valueByte, indexByte, (byte) (indexByte | 0x10)), int.class).invoke(null, invokeArgs);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               float complexToFloat = TypedValue.complexToFloat(0);
               int classIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 94;
               int classLength = 17 - ExpandableListView.getPackedPositionType(0L);
               long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
               Class holderClass = (Class) ClassResolver.resolveClass(classIndex, classLength,
                     (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1));
               byte[] table = nameBytes;
               holderClass.getField(decodeName((byte) (table[54] - 1), (byte) (nameSeed >>> 2), (byte) table[40])).set(null, state);
               long currentTime;
               try {
                  char[] encryptedClass = {};
                  int classMode = Color.blue(0) + 1;
                  Object[] classResult = new Object[1];
                  decryptString(encryptedClass, classMode, classResult);
                  Class<?> sourceClass = Class.forName((String) classResult[0]);
                  char[] encryptedMethod = {};
                  int methodMode = (android.os.Process.myTid() >> 22) + 1;
                  Object[] methodResult = new Object[1];
                  decryptString(encryptedMethod, methodMode, methodResult);
                  currentTime = ((Long) sourceClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               Long timestamp = currentTime;
               Class timestampHolder = (Class) ClassResolver.resolveClass(View.MeasureSpec.getMode(0) + 94,
                     17 - Gravity.getAbsoluteGravity(0, 0), (char) KeyEvent.normalizeMetaState(0));
               byte valueByte = (byte) nameSeed;
               byte[] names = nameBytes;
               // Storing the time read above restarts the freshness window, so later calls within
               // 1925 units take the cached path.
               timestampHolder.getField(decodeName(valueByte, (byte) names[29], (byte) (names[35] - 1))).set(null, timestamp);
            }
            // Both paths meet here with state set, and element 0 of each of the two int arrays is
            // compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
               new ArrayList<>().add((String) state[2]);
               Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            fourthFlag = enabled;
            return this;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }

      /**
       * Each call creates a new object from the builder's current values; later builder changes
       * don't reach objects already built.
       */
      public final JsonMerge build() {
         return new JsonMerge(firstValue, secondValue, thirdValue, fourthValue, firstFlag, secondFlag, thirdFlag, fourthFlag, (byte) 0);
      }

      // Decrypts the given characters; the first four decoded characters serve as the key block.
      private static void decryptString(char[] encrypted, int mode, Object[] result) {
         DecodeState cursor = new DecodeState();
         char[] chars = StringDecoder.reorder(stringKey
               ^ 0x539bfe8e48a80448L, encrypted, mode);
         // Starting at index 4, each char is XORed with one of the four key chars, chosen by
         // position % 4, and with (position - 4) times the derived key, which the cast cuts to 16
         // bits. At position 6 that is chars[2] and 2 × key.
         cursor.position = 4;
         while (cursor.position < chars.length) {
            cursor.shift = cursor.position - 4;
            chars[cursor.position] = (char) (int) (chars[cursor.position]
                  ^ chars[cursor.position % 4] ^ cursor.shift
                  * (stringKey ^ 0x539bfe8e48a80448L));
            cursor.position++;
         }
         // The four key chars are dropped, so n reordered chars yield a string of n - 4. The
         // caller reads the string from result[0].
         result[0] = new String(chars, 4, chars.length - 4);
      }

      // Builds a name from running differences stored in the name table.
      private static String decodeName(short valueBase, int indexBase, short lengthBase) {
         // Size and starting values are offsets from the arguments. For example, lengthBase 3
         // gives 7 bytes, valueBase 10 gives a first byte of 83, and indexBase 2 starts at index
         // 30, with the first delta read at 31.
         int length = lengthBase + 4;
         int value = valueBase + 73;
         byte[] table = nameBytes;
         int index = 36 - indexBase * 3;
         byte[] decoded = new byte[length];
         int last = length - 1;
         int position;
         if (table == null) {
            value = index + -last - 16;
            position = 0;
         } else {
            position = 0;
         }
         while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
               // String(byte[], 0) gives each byte a zero high byte, so negative bytes become
               // chars 128 to 255.
               return new String(decoded, 0);
            }
            index++;
            position++;
            // Each next byte is the previous byte minus the table entry minus 16; for example, 83
            // and an entry of 2 give 65.
            value = value + -table[index] - 16;
         }
      }

      // Builds a class or method name from running differences stored in the class name table.
      private static void decodeClassName(short offsetBase, byte lengthBase, short valueBase, Object[] result) {
         byte[] table = classNameBytes;
         int value = valueBase + 105;
         // Length shrinks by three per lengthBase step: 0 gives 16 chars, 5 gives 1, and 6 or more
         // gives a negative size, so the allocation throws.
         int length = 16 - lengthBase * 3;
         int index = offsetBase + 4;
         byte[] decoded = new byte[length];
         int last = length - 1;
         int position;
         if (table == null) {
            position = 0;
            value = index + value + 2;
         } else {
            position = 0;
         }
         while (true) {
            // The index is advanced before the read, so the first delta used is at offsetBase + 5.
            // Each next byte is the previous byte plus the delta plus 2.
            index++;
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
               result[0] = new String(decoded, 0);
               return;
            }
            byte delta = table[index];
            position = next;
            value = value + delta + 2;
         }
      }

      /**
       * Casting to the inferred unchecked type T lets any Throwable, checked ones included, be
       * thrown without a throws clause. It never returns; the RuntimeException return type only
       * lets callers write throw rethrow(t).
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
