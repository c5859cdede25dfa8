/*
 * Builds dialogs whose window background is a shape drawable, filled with a theme color and inset
 * by margins defined in the theme. The constructor wraps the caller's context with a dialog theme
 * and reads four inset dimensions, swapping start and end in right-to-left layouts. It then
 * prepares the background, applying the platform dialog corner radius to all four corners where
 * available. create() builds the dialog through the superclass, then installs the inset background
 * and a touch listener on the decor view. The chained setters cast the superclass result back to
 * this type; write(boolean) first runs a reflective check whose result is cached in static fields
 * for a short window, and throws when two looked-up values differ.
 */
package o;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialAlertDialogBuilder extends ResultReceiver.RemoteActionCompatParcelizer {
  /**
   * Combined with a fixed long constant by XOR, then cast to int, to give an offset added to
   * lengths in decodeString; only the low 32 bits of the XOR survive the cast.
   */
  private static int decodeLengthKey;
  private static int decodeCharKey;
  private static int decodeIndexKey;
  /**
   * Table read by decodeString; when it is null, encodedShorts is read instead.
   */
  private static byte[] encodedBytes;
  private static short[] encodedShorts;
  /**
   * Delta table walked by decodeTextC; entries are also used as seeds in write(boolean).
   */
  public static final byte[] encodedTextC = {};
  public static final int encodedTextCLength;
  /**
   * Delta table walked by decodeTextD; entries 25 and 32 seed the names of the two static cache
   * fields used by write(boolean).
   */
  public static final byte[] encodedTextD;
  public static final int encodedTextDLength;
  /**
   * Delta table walked by decodeNameInto and used for its seeds.
   */
  private static byte[] encodedBytesC;
  public static final int DEFAULT_SEED;
  /**
   * Theme attribute passed with dialogStyle when wrapping the context, reading the inset
   * attributes and building the shape drawable.
   */
  private static final int dialogThemeAttr;
  private static final int dialogStyle;
  /**
   * Resolved in wrapContext and resolveDataAttr; its data is the overlay resource id that wraps
   * the context and is also passed to the superclass constructor.
   */
  private static final int dialogBackgroundAttr;
  /**
   * Margins in pixels, already in physical left/top/right/bottom order; the same Rect instance is
   * handed to both the InsetDrawable and the touch listener in create().
   */
  private final Rect insets;
  /**
   * Set once at the end of the constructor and read in create().
   */
  private Drawable background;

  static
  {
    encodedTextCLength = 253;
    encodedTextD = new byte[]{};
    encodedTextDLength = 163;
    encodedBytesC = new byte[]{};
    DEFAULT_SEED = 52;
    // Must run here, before any decodeString call, because decodeString reads the keys and
    // encodedBytes it assigns.
    initDecodeKeys();
    dialogThemeAttr = 2130968623;
    dialogStyle = R.style.MaterialAlertDialog_MaterialComponents;
    dialogBackgroundAttr = 2130969290;
  }
  
  public MaterialAlertDialogBuilder(Context context)
  {
    // The byte argument only selects the private constructor's signature; its value is not read.
    this(context, (byte) 0);
  }
  
  private MaterialAlertDialogBuilder(Context context, byte marker)
  {
    // Both arguments resolve the same attribute from the caller's original context, because they
    // are evaluated before super runs; the int falls back to 0 when the attribute is missing.
    super(wrapContext(context), resolveDataAttr(context));
    // All later lookups use the wrapped context from super, so theme values come from the overlay,
    // not from the caller's context.
    Context themedContext = getContext();
    Resources.Theme theme = themedContext.getTheme();
    TypedArray attributes = PlaybackStateCompat.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer(themedContext, null,
        findViewHolderForAdapterPosition.MediaMetadataCompat.access$001, dialogThemeAttr, dialogStyle);
    // Each inset reads one styled attribute with a dimension resource as fallback; indexes 2, 3, 1
    // and 0 feed start, top, end and bottom.
    int start = attributes.getDimensionPixelSize(2, themedContext.getResources().getDimensionPixelSize(2131165478));
    int top = attributes.getDimensionPixelSize(3, themedContext.getResources().getDimensionPixelSize(2131165479));
    int end = attributes.getDimensionPixelSize(1, themedContext.getResources().getDimensionPixelSize(2131165477));
    int bottom = attributes.getDimensionPixelSize(0, themedContext.getResources().getDimensionPixelSize(2131165476));
    // Recycled only after all four reads, since a recycled TypedArray must not be read again.
    attributes.recycle();
    // In right-to-left layouts the start and end insets trade places
    if ((Build.VERSION.SDK_INT >= 17) && (themedContext.getResources().getConfiguration().getLayoutDirection() == 1))
    {
      int swap = end;
      end = start;
      start = swap;
    }
    // After the swap, start sits in left; for example start 24 and end 16 give left 24 and right
    // 16 in left-to-right layouts, but left 16 and right 24 in right-to-left ones.
    this.insets = new Rect(start, top, end, bottom);
    int surfaceColor = setTrackDrawable.AudioAttributesCompatParcelizer(themedContext, 2130968833, getClass().getCanonicalName());
    removeRecyclerListener shapeDrawable = new removeRecyclerListener(themedContext, null, dialogThemeAttr, dialogStyle);
    shapeDrawable.IconCompatParcelizer(themedContext);
    ColorStateList fillColor = ColorStateList.valueOf(surfaceColor);
    // The fill is reassigned only when it differs, and onStateChange then recomputes the drawable
    // against its current state so the new color shows.
    if (shapeDrawable.getDefaultViewModelProviderFactory.read != fillColor)
    {
      shapeDrawable.getDefaultViewModelProviderFactory.read = fillColor;
      shapeDrawable.onStateChange(shapeDrawable.getState());
    }
    // The dialogCornerRadius attribute is read only on API 28 and later.
    if (Build.VERSION.SDK_INT >= 28)
    {
      TypedValue cornerRadius = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
      float radius = cornerRadius.getDimension(getContext().getResources().getDisplayMetrics());
      // Type 5 is TypedValue.TYPE_DIMENSION, so only a dimension value of zero or more is applied;
      // any other type or a negative size leaves the shape as the style set it.
      if ((cornerRadius.type == 5) && (radius >= 0.0F))
      {
        requestLayout shapeModel = shapeDrawable.getDefaultViewModelProviderFactory.MediaMetadataCompat;
        // The builder starts from the drawable's current model, so only the four corner fields
        // change and every other shape property is kept.
        requestLayout.write shapeBuilder = new requestLayout.write(shapeModel);
        shapeBuilder.AudioAttributesImplApi21Parcelizer = new removeOnItemTouchListener(radius);
        shapeBuilder.MediaDescriptionCompat = new removeOnItemTouchListener(radius);
        shapeBuilder.IconCompatParcelizer = new removeOnItemTouchListener(radius);
        shapeBuilder.write = new removeOnItemTouchListener(radius);
        shapeDrawable.setShapeAppearanceModel(new requestLayout(shapeBuilder, (byte)0));
      }
    }
    this.background = shapeDrawable;
  }

  @Override
  public ResultReceiver create() {
    // The background and insets can be applied only here, because the window exists only after the
    // superclass has built the dialog.
    ResultReceiver dialog = super.create();
    Window window = dialog.getWindow();
    View decorView = window.getDecorView();
    Drawable drawable = this.background;
    // Only a drawable of the shape type receives the value computed from the decor view; any other
    // drawable skips this step.
    if (drawable instanceof removeRecyclerListener) {
      ((removeRecyclerListener) drawable).MediaBrowserCompat$SearchResultReceiver(
          AndroidComposeViewAccessibilityDelegateCompat_androidKt$excludeLineAndPageGranularities$ancestor$1.MediaBrowserCompat$ItemReceiver(decorView));
    }
    Drawable drawable2 = this.background;
    Rect rect = this.insets;
    // Wrapping in an InsetDrawable shrinks the painted area by the insets, so the window shows a
    // margin around the dialog surface.
    window.setBackgroundDrawable(new InsetDrawable(drawable2, rect.left, rect.top, rect.right, rect.bottom));
    // The listener gets the dialog and the same insets Rect as the background, so both agree on
    // where the dialog surface sits.
    decorView.setOnTouchListener(new getKnownPropertyNames(dialog, this.insets));
    return dialog;
  }

/**
 * Each setter returns the superclass result cast to this type, which holds only while the
 * superclass method returns this builder; any other object would raise a ClassCastException.
 */
public final MaterialAlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.AudioAttributesCompatParcelizer(adapter, listener);
}

public final MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
  return (MaterialAlertDialogBuilder)super.write(cancelable);
}

public final MaterialAlertDialogBuilder setIcon(int iconId) {
  return (MaterialAlertDialogBuilder)super.write(iconId);
}

public final MaterialAlertDialogBuilder setMessage(CharSequence message) {
  return (MaterialAlertDialogBuilder)super.RemoteActionCompatParcelizer(message);
}

public final MaterialAlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.setNegativeButton(textId, listener);
}

public final MaterialAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.RemoteActionCompatParcelizer(text, listener);
}

public final MaterialAlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.read(text, listener);
}

public final MaterialAlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.setPositiveButton(textId, listener);
}

public final MaterialAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
  return (MaterialAlertDialogBuilder)super.IconCompatParcelizer(text, listener);
}

public final MaterialAlertDialogBuilder setTitle(CharSequence title) {
  return (MaterialAlertDialogBuilder)super.setTitle(title);
}

public final MaterialAlertDialogBuilder setView(View view) {
  return (MaterialAlertDialogBuilder)super.setView(view);
}

  // Reuses a cached check result for a short interval, otherwise recomputes it via reflection;
  // mismatching values abort with an exception.
  @Override
  public final ResultReceiver.RemoteActionCompatParcelizer write(boolean cancelable) {
    try {
      Object[] checkValues;
      check: {
        refresh: {
          try {
            // Every argument comes from platform calls that return zero for these inputs;
            // makeMeasureSpec(0, 0), getOffsetBefore("", 0) and Color.blue(0) are all 0, giving
            // 111, 16 and char 0.
            Class timeHolder = (Class) ClassResolver.write(View.MeasureSpec.makeMeasureSpec(0, 0) + 111,
                TextUtils.getOffsetBefore("", 0) + 16, (char) Color.blue(0));
            byte timeKey = (byte) encodedTextD[32];
            byte timeKeyCopy = (byte) timeKey;
            // The stored time lives in a static long field on the resolved class, named by
            // decodeTextD; -1 means no time has been stored, which forces the refresh path.
            long lastCheck = timeHolder.getField(decodeTextD(timeKey, timeKeyCopy, (byte) timeKeyCopy)).getLong(null);
            if (lastCheck == -1L) {
              break refresh;
            }
            // A cached result stays valid until 1879 units after the stored time; once the value
            // returned by the invoked static method passes that, the check is recomputed.
            long validUntil = lastCheck + 1879L;
            int charBase = KeyEvent.keyCodeFromString("") - 35882437;
            float length = PointF.length(0.0F, 0.0F);
            int index = -1563967472 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            // Thread priorities range from -20 to 19, so adding 20 gives 0 to 39, and the shift by
            // 6 always makes the mask 0.
            byte mask = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            short addend = (short) (ExpandableListView.getPackedPositionChild(0L) + 42);
            int lengthOffset = (ViewConfiguration.getScrollBarSize() >> 8) - 37;
            Object[] clockClassName = new Object[1];
            decodeString(charBase, index, mask, addend, lengthOffset, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            int charBase2 = (KeyEvent.getMaxKeyCode() >> 16) - 35882433;
            int index2 = View.MeasureSpec.makeMeasureSpec(0, 0) - 1563967450;
            byte mask2 = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
            short addend2 = (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 33);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int lengthOffset2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 38;
            Object[] clockMethodName = new Object[1];
            decodeString(charBase2, index2, mask2, addend2, lengthOffset2, clockMethodName);
            if (validUntil < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any failure while reading the stored time or the current time becomes a bare
            // RuntimeException, and the cause is not kept.
            throw new RuntimeException();
          }
          // Cache path, reached only while the stored time is recent: the previous result is read
          // back from a static Object[] field and the computation is skipped.
          float complexToFloat = TypedValue.complexToFloat(0);
          Class cacheHolder = (Class) ClassResolver.write(111
              - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
              16 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
              (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
          byte cacheKey = (byte) encodedTextD[25];
          byte cacheKeyCopy = (byte) cacheKey;
          checkValues = (Object[]) cacheHolder.getField(decodeTextD(cacheKey, cacheKeyCopy, (byte) cacheKeyCopy)).get(null);
          break check;
        }
        // Refresh path: a Context is obtained by invoking a static no-argument method whose class
        // and method names come from decodeString.
        int charBase = (android.os.Process.myPid() >> 22) - 35882437;
        int index = TextUtils.getTrimmedLength("") - 1563967435;
        byte mask = (byte) View.resolveSizeAndState(0, 0, 0);
        short addend = (short) (92 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int lengthOffset = -37 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] contextClassName = new Object[1];
        decodeString(charBase, index, mask, addend, lengthOffset, contextClassName);
        Class<?> contextClass = Class.forName((String) contextClassName[0]);
        int charBase2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 35882435;
        int index2 = (ViewConfiguration.getScrollBarSize() >> 8) - 1563967409;
        byte mask2 = (byte) Color.argb(0, 0, 0, 0);
        short addend2 = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 18);
        int lengthOffset2 = TextUtils.indexOf("", '0', 0, 0) - 36;
        Object[] contextMethodName = new Object[1];
        decodeString(charBase2, index2, mask2, addend2, lengthOffset2, contextMethodName);
        Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
        // The application context is preferred; when neither context exists, the check is skipped
        // and the plain superclass setter runs.
        if (context != null) {
          context = context.getApplicationContext();
        }
        if (context == null) {
          return (MaterialAlertDialogBuilder) super.write(cancelable);
        }
        int seed;
        try {
          // The seed comes from a static method that takes an Object and receives this builder;
          // its class and method names come from decodeNameInto.
          Object[] seedArgs = {this};
          byte lengthSeed = (byte) encodedBytesC[25];
          byte valueSeed = (byte) lengthSeed;
          Object[] seedClassName = new Object[1];
          decodeNameInto(lengthSeed, valueSeed, (byte) (valueSeed | 0x24), seedClassName);
          Class<?> seedClass = Class.forName((String) seedClassName[0]);
          byte lengthSeed2 = (byte) encodedBytesC[25];
          byte valueSeed2 = (byte) encodedBytesC[7];
          Object[] seedMethodName = new Object[1];
          decodeNameInto(lengthSeed2, valueSeed2, (byte) (valueSeed2 | 0x14), seedMethodName);
          seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
        } catch (Throwable e) {
          // Reflection wraps the callee's exception in InvocationTargetException; rethrowing the
          // cause lets the original exception propagate.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          // Arguments are passed as context, seed and 4, matching the (context type, int, int)
          // signature built below; the result holds at least two int arrays that are compared
          // after the labeled block.
          Object[] computeArgs = new Object[3];
          computeArgs[2] = 4;
          computeArgs[1] = seed;
          computeArgs[0] = context;
          byte classKey = (byte) -encodedTextC[14];
          byte classKeyCopy = (byte) classKey;
          Class<?> computeClass = Class.forName(decodeTextC(classKey, classKeyCopy, (byte) classKeyCopy));
          byte methodKey = (byte) encodedTextC[61];
          byte methodKeyCopy = (byte) methodKey;
          String computeMethod = decodeTextC(methodKey, methodKeyCopy, (byte) methodKeyCopy);
          Class[] parameterTypes = new Class[3];
          byte lengthSeed = (byte) encodedBytesC[7];
          byte valueSeed = (byte) encodedBytesC[1];
          byte offsetSeed = (byte) encodedBytesC[9];
          Object[] contextTypeName = new Object[1];
          decodeNameInto(lengthSeed, valueSeed, offsetSeed, contextTypeName);
          parameterTypes[0] = Class.forName((String) contextTypeName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          checkValues = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The new result is stored first, in the same static field the cache path reads, and the
        // current time only afterwards, so later calls inside the window reuse the stored result.
        Class cacheHolder = (Class) ClassResolver.write(111 - TextUtils.getCapsMode("", 0, 0),
            View.resolveSizeAndState(0, 0, 0) + 16, (char) (android.os.Process.myTid() >> 22));
        byte cacheKey = (byte) encodedTextD[25];
        byte cacheKeyCopy = (byte) cacheKey;
        cacheHolder.getField(decodeTextD(cacheKey, cacheKeyCopy, (byte) cacheKeyCopy)).set(null, checkValues);
        long now;
        try {
          int charBase3 = -35882437 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          int index3 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 1563967472;
          byte mask3 = (byte) ExpandableListView.getPackedPositionGroup(0L);
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          short addend3 = (short) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 40);
          int lengthOffset3 = ExpandableListView.getPackedPositionChild(0L) - 36;
          Object[] clockClassName = new Object[1];
          decodeString(charBase3, index3, mask3, addend3, lengthOffset3, clockClassName);
          Class<?> clockClass = Class.forName((String) clockClassName[0]);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          int charBase4 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 35882434;
          int index4 = ExpandableListView.getPackedPositionType(0L) - 1563967450;
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          byte mask4 = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
          short addend4 = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 33);
          int lengthOffset4 = (ViewConfiguration.getEdgeSlop() >> 16) - 37;
          Object[] clockMethodName = new Object[1];
          decodeString(charBase4, index4, mask4, addend4, lengthOffset4, clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // Boxed because Field.set takes an Object; the target field holds a long, which is unboxed
        // on assignment.
        Long checkTime = now;
        int holderIndex = TextUtils.lastIndexOf("", '0', 0) + 112;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Class timeHolder = (Class) ClassResolver.write(holderIndex,
            17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) (KeyEvent.getMaxKeyCode() >> 16));
        byte timeKey = (byte) encodedTextD[32];
        byte timeKeyCopy = (byte) timeKey;
        timeHolder.getField(decodeTextD(timeKey, timeKeyCopy, (byte) timeKeyCopy)).set(null, checkTime);
      }
      // Only the first elements are compared: element 1 is the reference and element 0 the value
      // under test.
      int reference = ((int[]) checkValues[1])[0];
      int value = ((int[]) checkValues[0])[0];
      if (value != reference) {
        // On a mismatch, the check values are passed to two static methods on a resolved class,
        // their results gathered, and an exception whose message is the value in decimal is
        // thrown.
        List reports = new ArrayList<>();
        Object first;
        try {
          Object[] reportArgs = {checkValues};
          float length = PointF.length(0.0F, 0.0F);
          first = ((Class) ClassResolver.write(1172 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
              21 - TextUtils.indexOf("", '0', 0, 0), (char) (TextUtils.indexOf("", '0', 0) + 1)))
              .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        reports.add(first);
        Object second;
        try {
          Object[] reportArgs = {checkValues};
          second = ((Class) ClassResolver.write((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1172,
              21 - TextUtils.lastIndexOf("", '0'), (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        reports.add(second);
        throw new RuntimeException(String.valueOf(value));
      }
      // Equal values let the call through to the superclass setter, the same path taken when no
      // context is found.
      return (MaterialAlertDialogBuilder) super.write(cancelable);
    } catch (Throwable undeclared) {
      // Any Throwable from the block, checked ones included, passes through rethrow, which throws
      // it unchanged.
      throw rethrow(undeclared);
    }
  }

  // Decodes a string from the encoded byte or short table into out[0]
  private static void decodeString(int charBase, int index, byte mask, short addend, int lengthOffset, Object[] out) {
    // State fields: AudioAttributesCompatParcelizer is the read position, write the current char,
    // read the previous char and RemoteActionCompatParcelizer the count of chars produced.
    FileExtKt$existsSafe$1 state = new FileExtKt$existsSafe$1();
    StringBuilder builder = new StringBuilder();
    // A computed length of exactly -1 means the real length is taken from the table entry at
    // index; any other value is used as given.
    int length = lengthOffset + (int) (decodeLengthKey ^ 0x697ff95a4198e51L);
    int lengthFromTable;
    if (length == -1) {
      lengthFromTable = 1;
    } else {
      lengthFromTable = 0;
    }
    if (lengthFromTable != 0) {
      // bytes ends up non-null exactly when encodedBytes is, so this check picks the byte table
      // over encodedShorts; the reads below index encodedBytes directly and undo the XOR
      // themselves.
      byte[] bytes = encodedBytes;
      if (bytes != null) {
        int count = bytes.length;
        byte[] decoded = new byte[count];
        for (int k = 0; k < count; k++) {
          // Casting to byte keeps only the low 8 bits of the XOR with the long constant.
          decoded[k] = (byte) (int) (bytes[k] ^ 0x697ff95a4198e51L);
        }
        bytes = decoded;
      }
      if (bytes != null) {
        length = (byte) ((byte) (int) (encodedBytes[index
            + (int) (decodeIndexKey ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
            + (int) (decodeLengthKey ^ 0x697ff95a4198e51L));
      } else {
        length = (short) ((short) (int) (encodedShorts[index
            + (int) (decodeIndexKey ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
            + (int) (decodeLengthKey ^ 0x697ff95a4198e51L));
      }
    }
    // A length of zero or less skips decoding, so out[0] receives an empty string.
    if (length > 0) {
      // Reading starts at the far end of the span and moves backward, one entry per char after the
      // first.
      state.AudioAttributesCompatParcelizer = index + length - 2
          + (int) (decodeIndexKey ^ 0x697ff95a4198e51L) + lengthFromTable;
      // The first char uses no table entry: it is charBase plus the decoded key, truncated to 16
      // bits.
      state.write = (char) (charBase + (int) (decodeCharKey ^ 0x697ff95a4198e51L));
      builder.append(state.write);
      state.read = state.write;
      byte[] bytes = encodedBytes;
      if (bytes != null) {
        int count = bytes.length;
        byte[] decoded = new byte[count];
        for (int k = 0; k < count; k++) {
          decoded[k] = (byte) (int) (bytes[k] ^ 0x697ff95a4198e51L);
        }
        bytes = decoded;
      }
      int useBytes = bytes != null ? 1 : 0;
      state.RemoteActionCompatParcelizer = 1;
      // The loop adds length - 1 chars, so the string has exactly length chars in total.
      while (state.RemoteActionCompatParcelizer < length) {
        if (useBytes != 0) {
          byte encoded = (byte) (int) (encodedBytes[state.AudioAttributesCompatParcelizer--]
              ^ 0x697ff95a4198e51L);
          // Each char is the previous char plus ((entry + addend) ^ mask); for example, a previous
          // char of 97 with entry + addend = 3 and mask 0 gives 100.
          state.write = (char) (state.read + ((byte) (encoded + addend) ^ mask));
        } else {
          short encoded = (short) (int) (encodedShorts[state.AudioAttributesCompatParcelizer--] ^ 0x697ff95a4198e51L);
          state.write = (char) (state.read + ((short) (encoded + addend) ^ mask));
        }
        builder.append(state.write);
        state.read = state.write;
        state.RemoteActionCompatParcelizer++;
      }
    }
    // The result goes back through the one-element array rather than a return value.
    out[0] = builder.toString();
  }

  // Builds a string by accumulating deltas from encodedTextD
  private static String decodeTextD(int base, short lengthSeed, short offsetSeed) {
    // Length and start position are linear in the seeds; for example, seeds of 1 give length 31
    // and start position 8.
    int length = lengthSeed * 26 + 5;
    int position = offsetSeed * 4 + 4;
    byte[] source = encodedTextD;
    // The first byte is 119 - base * 54, truncated to a byte when stored.
    int value = 119 - base * 54;
    byte[] result = new byte[length];
    int last = length - 1;
    int index;
    if (source == null) {
      value = value + last + 2;
      index = 0;
      position++;
    } else {
      index = 0;
    }
    while (true) {
      // Each byte is written before the end test, so the last index is filled too; every later
      // byte is the previous value plus the table entry plus 2, for example 65 and entry 0 give
      // 67.
      result[index] = (byte) value;
      int next = index + 1;
      if (index == last) {
        // The String(byte[], int) constructor with high byte 0 turns each byte into a char from 0
        // to 255.
        return new String(result, 0);
      }
      value = value + source[position] + 2;
      index = next;
      position++;
    }
  }

  // Builds a string by accumulating deltas from encodedTextC
  private static String decodeTextC(int offsetSeed, int lengthSeed, int valueSeed) {
    // For seeds of 0 the string has 28 chars, the first value is 82 and deltas are read from
    // position 4 onward.
    int value = valueSeed * 25 + 82;
    int position = offsetSeed * 27 + 4;
    byte[] source = encodedTextC;
    int length = lengthSeed * 53 + 28;
    byte[] result = new byte[length];
    int last = length - 1;
    int index;
    if (source == null) {
      int nextPosition = position;
      nextPosition++;
      index = 0;
      value = position + value;
      position = nextPosition;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      int next = index + 1;
      if (index == last) {
        return new String(result, 0);
      }
      // Unlike decodeTextD, no constant is added: each byte is just the previous value plus the
      // table entry.
      byte delta = source[position];
      position++;
      index = next;
      value = delta + value;
    }
  }

  // Builds a string by accumulating deltas from encodedBytesC into out[0]
  private static void decodeNameInto(short lengthSeed, int valueSeed, int offsetSeed, Object[] out) {
    byte[] source = encodedBytesC;
    // The position is incremented before each read, so the first delta comes from offsetSeed + 5.
    int position = offsetSeed + 4;
    // For a lengthSeed of 0 the name has 16 chars; the first char's value is 106 - valueSeed.
    int length = lengthSeed * 7 + 16;
    int value = 106 - valueSeed;
    byte[] result = new byte[length];
    int index;
    if (source == null) {
      index = 0;
      value = position + length - 4;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      position++;
      if (next == length) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = source[position];
      index = next;
      // Each later value is the previous one plus the delta minus 4; for example, 100 with a delta
      // of 6 gives 102.
      value = value + delta - 4;
    }
  }

  /**
   * Called from the static initializer; encodedShorts is not assigned here and stays null.
   */
  static void initDecodeKeys() {
    decodeIndexKey = -115232351;
    decodeCharKey = -1506146185;
    encodedBytes = new byte[]{};
    decodeLengthKey = -1541829003;
  }

  /**
   * The unchecked cast to T is erased at run time, so the throwable is thrown unchanged while the
   * signature declares only RuntimeException; callers write throw rethrow(x) so the compiler sees
   * the method end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static Context wrapContext(Context context) {
    TypedValue tv = new TypedValue();
    if (!context.getTheme().resolveAttribute(dialogBackgroundAttr, tv, true)) {
      tv = null;
    }
    // A missing attribute yields 0, which skips the overlay wrap below.
    int resId = tv == null ? 0 : tv.data;
    // The context is always wrapped with the dialog theme; it is wrapped a second time with the
    // overlay resource only when one resolved.
    context = PlaybackStateCompat.AudioAttributesImplApi26Parcelizer.RemoteActionCompatParcelizer(context, null, dialogThemeAttr, dialogStyle);
    return resId != 0 ? new onRequestPermissionsResult(context, resId) : context;
  }
  
  private static int resolveDataAttr(Context context) {
   
    TypedValue tv = new TypedValue();
    if (!context.getTheme().resolveAttribute(dialogBackgroundAttr, tv, true)) {
      tv = null;
    }
    // Mirrors the lookup in wrapContext and returns the same data, or 0 when the attribute does
    // not resolve.
    return tv == null ? 0 : tv.data;
  }

  
}
