/*
 * Sets up fingerprint unlock for the lock screen. The constructor runs startup checks and then
 * validates a table that it loads by reflection and caches in static fields with a refresh
 * timestamp. It then creates an AES key in AndroidKeyStore and gives the view an encrypting cipher
 * wrapped in a CryptoObject. The decodeName, decodeField and decodeClassName helpers build the
 * class, method and field names for those reflective calls from static tables and numeric seeds.
 * After a successful scan, onAuthenticated turns on fingerprint use and dismisses the lock screen.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintAuth implements FingerprintContract.Presenter {
   /**
    * Fallback table that decodeName reads only when encodedBytes is null.
    */
   private static short[] encodedShorts;
   private static final String TAG = "FingerprintPresenter";
   /**
    * Delta table that decodeField walks forward; the constructor also indexes it to derive several
    * decodeField arguments.
    */
   public static final byte[] NAME_BYTES;
   public static final int FIELD_NAME_KEY;
   /**
    * Delta table that decodeClassName walks; the constructor also indexes it to derive that
    * method's arguments.
    */
   private static byte[] classNameBytes;
   public static final int DECODER_KEY;
   /**
    * indexOffset, charOffset and lengthOffset are each XORed with one long constant inside
    * decodeName, which shifts the start index, the first character and the length.
    */
   private static int indexOffset;
   private static int charOffset;
   /**
    * Primary table for decodeName; each entry is XORed with the same long constant as it is read.
    */
   private static byte[] encodedBytes;
   private static int lengthOffset;
   /**
    * Set by initCipher and wrapped in the CryptoObject that is handed to the view.
    */
   private Cipher cipher;
   /**
    * Supplies and saves the LockSettings that onAuthenticated updates.
    */
   private LockSettingsStore host;
   private FingerprintContract.FingerprintView view;

   static {
      NAME_BYTES = new byte[]{};
      FIELD_NAME_KEY = 130;
      classNameBytes = new byte[]{};
      DECODER_KEY = 135;
      indexOffset = 1695653460;
      charOffset = -814990659;
      encodedBytes = new byte[]{};
      lengthOffset = -1541828995;
   }

   public FingerprintAuth(LockSettingsStore host, FingerprintContract.FingerprintView view) {
      // Key-generation failures caught below are only logged, which leaves the view without a
      // CryptoObject; any other Throwable leaves the constructor unchecked through sneakyThrow.
      try {
         // Runs before any field is assigned; anything it throws propagates out of the
         // constructor.
         StartupHooks.Checks.run();
         this.host = host;
         this.view = view;
         Exception failure;
         try {
            Object[] table;
            tableReady: {
               // The cached table is rebuilt when no timestamp is stored or the stored one is outdated.
               refreshTable: {
                  try {
                     float minVolume = AudioTrack.getMinVolume();
                     long uptimeMillis = SystemClock.uptimeMillis();
                     // Reads a static long field holding the last refresh time from the class that
                     // ClassResolver returns; each resolve argument pairs a constant with the sign
                     // or shifted value of a platform reading.
                     long lastRefresh = ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                           : minVolume == 0.0F ? 0 : -1) + 94,
                           (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16,
                           (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                           .getField(decodeField((byte) -NAME_BYTES[29], (byte) (NAME_BYTES[37] - 1), (byte) (NAME_BYTES[22] - 1)))
                           .getLong(null);
                     // A value of -1 means no refresh has been recorded, so control jumps to the
                     // rebuild.
                     if (lastRefresh == -1L) {
                        break refreshTable;
                     }
                     // The cached table is reused for 1987 units of the clock read below. For
                     // example, a refresh stamped at 10000 is reused until that clock passes
                     // 11987.
                     long nextRefresh = lastRefresh + 1987L;
                     int classSeed = -1802876044 - TextUtils.indexOf("", '0', 0, 0);
                     int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1056436219;
                     byte classMask = (byte) (-16 - Color.green(0));
                     long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                     short classShift = (short) (-39
                           - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                     int classLength = TextUtils.indexOf("", "", 0) - 45;
                     Object[] classOut = new Object[1];
                     // decodeName writes its result into classOut[0]; the one-element array serves
                     // as an out parameter.
                     decodeName(classSeed, classIndex, classMask, classShift, classLength, classOut);
                     Class<?> clockClass = Class.forName((String) classOut[0]);
                     int methodSeed = View.getDefaultSize(0, 0) - 1802876039;
                     int methodIndex = ImageFormat.getBitsPerPixel(0) + 1056436242;
                     byte methodMask = (byte) (android.os.Process.getGidForName("") - 97);
                     short methodShift = (short) (23 - (ViewConfiguration.getScrollBarSize() >> 8));
                     int methodLength = -46 - TextUtils.lastIndexOf("", '0', 0, 0);
                     Object[] methodOut = new Object[1];
                     decodeName(methodSeed, methodIndex, methodMask, methodShift, methodLength, methodOut);
                     // A clock value past nextRefresh also breaks out to the rebuild path.
                     if (nextRefresh < ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                        break refreshTable;
                     }
                  } catch (Exception error) {
                     // Any reflective failure here becomes a bare RuntimeException, and the
                     // original cause is dropped.
                     throw new RuntimeException();
                  }
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  // The table is still fresh, so it is taken from the static field and the rebuild
                  // is skipped.
                  table = (Object[]) ((Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 93, TextUtils.getOffsetBefore("", 0) + 17,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                        .getField(decodeField((byte) 10, (byte) (NAME_BYTES[4] + 1), (byte) -NAME_BYTES[40])).get(null);
                  break tableReady;
               }
               // Rebuild path: derive an int key from this instance, fetch a new table for that
               // key, store it in the static field, then stamp the current time.
               int tableKey;
               try {
                  Object[] args = {this};
                  byte classStart = (byte) (classNameBytes[8] + 1);
                  byte classLength = (byte) (classNameBytes[5] - 1);
                  byte classSeed = (byte) classNameBytes[5];
                  Object[] classOut = new Object[1];
                  decodeClassName(classStart, classLength, classSeed, classOut);
                  Class<?> keyClass = Class.forName((String) classOut[0]);
                  byte methodStart = (byte) -classNameBytes[5];
                  byte methodLength = (byte) (methodStart + 1);
                  Object[] methodOut = new Object[1];
                  decodeClassName(methodStart, methodLength, (byte) methodLength, methodOut);
                  // The decoded static method receives this presenter as its only Object argument
                  // and returns the key as an Integer.
                  tableKey = ((Integer) keyClass.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
               } catch (Throwable error) {
                  // Reflective invoke wraps errors, so the underlying cause is rethrown when there
                  // is one; otherwise the error itself is rethrown.
                  Throwable cause = error.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw error;
               }
               try {
                  Object[] args = {tableKey};
                  Class tableClass = (Class) ClassResolver.resolve(94 - (android.os.Process.myPid() >> 22),
                        17 - KeyEvent.normalizeMetaState(0),
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                  byte nameStart = (byte) (NAME_BYTES[22] - 1);
                  byte nameSeed = (byte) nameStart;
                  // Passes the key to a static method that takes an int and returns the new table.
                  table = (Object[]) tableClass.getMethod(decodeField(nameStart, nameSeed, (byte) (nameSeed | 0x10)), int.class).invoke(null, args);
               } catch (Throwable error) {
                  Throwable cause = error.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw error;
               }
               ((Class) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 94,
                     (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17, (char) View.resolveSize(0, 0)))
                     .getField(decodeField((byte) 10, (byte) (NAME_BYTES[4] + 1), (byte) -NAME_BYTES[40])).set(null, table);
               // The new table has already been stored above. The clock is read again here and
               // written to the timestamp field, which restarts the 1987-unit window; if this read
               // fails, the new table stays cached under the old timestamp.
               long now;
               try {
                  int classSeed = Color.argb(0, 0, 0, 0) - 1802876043;
                  int classIndex = 1056436219 - View.combineMeasuredStates(0, 0);
                  byte classMask = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 16);
                  short classShift = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 40);
                  int classLength = View.getDefaultSize(0, 0) - 45;
                  Object[] classOut = new Object[1];
                  decodeName(classSeed, classIndex, classMask, classShift, classLength, classOut);
                  Class<?> clockClass = Class.forName((String) classOut[0]);
                  int methodSeed = (ViewConfiguration.getFadingEdgeLength() >> 16) - 1802876039;
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  int methodIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1056436240;
                  byte methodMask = (byte) (-98 - View.combineMeasuredStates(0, 0));
                  short methodShift = (short) (TextUtils.indexOf("", '0', 0) + 24);
                  int methodLength = View.resolveSizeAndState(0, 0, 0) - 45;
                  Object[] methodOut = new Object[1];
                  decodeName(methodSeed, methodIndex, methodMask, methodShift, methodLength, methodOut);
                  // The decoded class and method name a static no-argument method whose Long
                  // result becomes the new timestamp.
                  now = ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
               } catch (Exception error) {
                  throw new RuntimeException();
               }
               // Boxed so Field.set can unbox it into the static long field.
               Long timestamp = now;
               ((Class) ClassResolver.resolve(94 - (ViewConfiguration.getTouchSlop() >> 8),
                     TextUtils.getTrimmedLength("") + 17, (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                     .getField(decodeField((byte) -NAME_BYTES[29], (byte) (NAME_BYTES[37] - 1), (byte) (NAME_BYTES[22] - 1))).set(null, timestamp);
            }
            // Both entries must hold int arrays, and only their first elements are compared.
            int expected = ((int[]) table[1])[0];
            int actual = ((int[]) table[0])[0];
            // A mismatch between the first two table entries ends in a deliberate crash.
            if (actual != expected) {
               new ArrayList<>().add((String) table[2]);
               // Unboxing the null Integer throws NullPointerException while the arguments are
               // evaluated, so makeText is never called.
               Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines encrypt and decrypt. Requiring user authentication means each use
            // of the key must be authorized by the user, which is why the cipher is passed inside
            // a CryptoObject.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes("CBC")
                  .setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            // Generating under an alias that already exists replaces the earlier lock_key, so each
            // new presenter works with a freshly made key.
            keyGenerator.generateKey();
            // The view gets a CryptoObject only when the cipher is ready; a false result leaves it
            // without one.
            if (this.initCipher()) {
               view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
            // Reached only on success; the catches below fall through to the log line.
            return;
         } catch (NoSuchProviderException error) {
            failure = error;
         } catch (NoSuchAlgorithmException error) {
            failure = error;
         } catch (KeyStoreException error) {
            failure = error;
         } catch (IOException error) {
            failure = error;
         } catch (CertificateException error) {
            failure = error;
         } catch (InvalidAlgorithmParameterException error) {
            failure = error;
         }

         // Only the six key-setup exceptions arrive here; the presenter still exists, but the view
         // holds no CryptoObject.
         Logger.error(TAG, "Fingerprint auth is not available, was not able to generate a key " + failure);
      } catch (Throwable thrown) {
         // sneakyThrow throws the Throwable itself, checked or not, so this outer throw never
         // runs; it only marks the end of the path.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Fetches lock_key from AndroidKeyStore and prepares an AES/CBC/PKCS7 cipher. It returns false
    * only when that algorithm or padding is unavailable; key-store errors or a rejected key throw
    * RuntimeException carrying the cause. The constructor must generate the key first.
    */
   private boolean initCipher() {
      SecretKey key;
      try {
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         keyStore.load(null);
         key = (SecretKey)keyStore.getKey("lock_key", (char[])null);
      } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
         throw new RuntimeException("Failed to init Cipher", e);
      }

      try {
         this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // Mode 1 is Cipher.ENCRYPT_MODE; the key's user-authentication requirement is met when
         // the CryptoObject is used for a scan.
         this.cipher.init(1, key);
         return true;
      } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
         return false;
      } catch (InvalidKeyException e) {
         throw new RuntimeException("Failed to init Cipher", e);
      }
   }

   @Override
   public final void onAuthenticated() {
      // Acts only when the view sits inside a lock screen; anywhere else, a successful scan
      // changes nothing.
      if (this.view.getParentView() != null && this.view.getParentView() instanceof LockScreenContract.LockScreenView) {
         // Writes -1 to appLeftAttempts in appLockPreferences; apply() saves the value
         // asynchronously.
         PreferencesProvider.get("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
         LockSettings settings = this.host.getSettings();
         if (settings != null) {
            // Records that fingerprint unlock is in use; NoOpCallback ignores the outcome of the
            // save.
            settings.useFingerprint = true;
            this.host.saveSettings(settings, new NoOpCallback());
         }

         // The fingerprint view is hidden before the lock screen is dismissed, and DismissCallback
         // then sets the shared unlocked flag.
         this.view.hide();
         ((LockScreenContract.LockScreenView)this.view.getParentView()).dismiss(new DismissCallback());
      }

   }

   /**
    * Builds a string one character at a time. The first character is charSeed plus an offset, and
    * each later one is the previous character plus ((table entry + shift) ^ mask), reading the
    * table backwards from state.index. The length is lengthSeed plus an offset; when that sum is
    * -1, the length is read from the table instead. A length of zero or less gives an empty string
    * in out[0].
    */
   private static void decodeName(int charSeed, int index, byte mask, short shift, int lengthSeed, Object[] out) {
      DecoderState state = new DecoderState();
      StringBuilder builder = new StringBuilder();
      int length = lengthSeed + (int) (lengthOffset ^ 0x697ff95a4198e51L);
      int lengthFromTable;
      // lengthFromTable also moves the starting index forward by one.
      if (length == -1) {
         lengthFromTable = 1;
      } else {
         lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
         // The XORed copy only decides whether the byte table or the short table is read; each
         // entry is XORed again whenever it is used.
         byte[] bytes = encodedBytes;
         if (bytes != null) {
            int size = bytes.length;
            byte[] decoded = new byte[size];
            for (int j = 0; j < size; j++) {
               decoded[j] = (byte) (int) (bytes[j] ^ 0x697ff95a4198e51L);
            }
            bytes = decoded;
         }
         if (bytes != null) {
            length = (byte) ((byte) (int) (encodedBytes[index
                  + (int) (indexOffset ^ 0x697ff95a4198e51L)]
                  ^ 0x697ff95a4198e51L) + (int) (lengthOffset ^ 0x697ff95a4198e51L));
         } else {
            length = (short) ((short) (int) (encodedShorts[index
                  + (int) (indexOffset ^ 0x697ff95a4198e51L)]
                  ^ 0x697ff95a4198e51L) + (int) (lengthOffset ^ 0x697ff95a4198e51L));
         }
      }
      if (length > 0) {
         state.index = index + length - 2
               + (int) (indexOffset ^ 0x697ff95a4198e51L) + lengthFromTable;
         state.current = (char) (charSeed + (int) (charOffset ^ 0x697ff95a4198e51L));
         builder.append(state.current);
         state.previous = state.current;
         byte[] bytes = encodedBytes;
         if (bytes != null) {
            int size = bytes.length;
            byte[] decoded = new byte[size];
            for (int j = 0; j < size; j++) {
               decoded[j] = (byte) (int) (bytes[j] ^ 0x697ff95a4198e51L);
            }
            bytes = decoded;
         }
         int useBytes = bytes != null ? 1 : 0;
         state.count = 1;
         // Example: with length 3 the loop runs for count 1 and 2, reading entries at state.index
         // and state.index - 1 and appending them after the first character.
         while (state.count < length) {
            if (useBytes != 0) {
               byte value = (byte) (int) (encodedBytes[state.index--]
                     ^ 0x697ff95a4198e51L);
               state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
            } else {
               short value = (short) (int) (encodedShorts[state.index--]
                     ^ 0x697ff95a4198e51L);
               state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.count++;
         }
      }
      out[0] = builder.toString();
   }

   /**
    * Builds length + 4 bytes. The first byte is seed + 73, and each next byte adds table[position]
    * - 16, with position starting at 37 - 3 * start and moving forward. Example: start 10 and
    * length 3 give position 7 and 7 bytes, built from table[7] through table[12]. The String
    * constructor with high byte 0 maps each byte to one character.
    */
   private static String decodeField(short start, byte seed, short length) {
      int value = seed + 73;
      int size = length + 4;
      byte[] table = NAME_BYTES;
      int position = 37 - start * 3;
      byte[] result = new byte[size];
      int count;
      if (table == null) {
         int next = position;
         next++;
         value = position + size - 16;
         count = 0;
         position = next;
      } else {
         count = 0;
      }
      while (true) {
         int next = count + 1;
         result[count] = (byte) value;
         if (next == size) {
            return new String(result, 0);
         }
         byte delta = table[position];
         position++;
         count = next;
         value = value + delta - 16;
      }
   }

   /**
    * Builds 16 - 4 * lengthKey bytes. The first byte is seed + 105, and each next byte subtracts
    * table[position] and adds 2; position is advanced before each read, so reading starts at start
    * + 5. Example: lengthKey 2 gives 8 bytes built from table[start + 5] through table[start +
    * 11].
    */
   private static void decodeClassName(short start, byte lengthKey, byte seed, Object[] out) {
      int position = start + 4;
      byte[] table = classNameBytes;
      int value = seed + 105;
      int size = 16 - lengthKey * 4;
      byte[] result = new byte[size];
      int last = size - 1;
      int count;
      if (table == null) {
         count = 0;
         value = value - position + 2;
      } else {
         count = 0;
      }
      while (true) {
         position++;
         result[count] = (byte) value;
         if (count == last) {
            out[0] = new String(result, 0);
            return;
         }
         byte delta = table[position];
         count++;
         value = value - delta + 2;
      }
   }

   /**
    * The cast to the erased type parameter lets any Throwable, checked ones included, escape
    * without being wrapped or declared. The method never returns normally; its return type only
    * lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
