/*
 * Binds the push-vote fragment layout in the same way as the other bindings: inflate creates the
 * tree, bind finds thirteen required child views by id and wraps them with the RelativeLayout
 * root. getRoot adds a check before returning the root. It reads a stored long stamp through
 * reflection and compares it with a current value. If the stamp is still fresh, it reuses an
 * Object[] pair cached in a static field. Otherwise it fetches a Context, derives an int code from
 * this binding, asks a resolved method for a new pair, and stores both the pair and a new stamp.
 * It then compares the first ints of the two arrays and throws on a mismatch. The class, method
 * and field names for all of this reflection come from three private builders that read the static
 * tables, so the static initializer must have run before getRoot.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import o.ClassResolver;
import o.DatadogGlideModule;
import o.DecodeState;

public final class FragmentPushVoteBinding implements ViewBinding {
  /**
   * Source characters for decodeName; each output character is a slice entry mixed with key and
   * its position.
   */
  private static char[] charTable;

  public static final int keyOffset;

  /**
   * Mixed into every character decodeName produces, so changing it changes each reflected class
   * and method name that comes from that builder.
   */
  private static long key;

  public static final int tableSize;

  /**
   * Read by decodeString and also used for the seeds that getRoot passes to it.
   */
  private static byte[] shuffledBytes;

  /**
   * Read by decryptMemberName; single entries also serve as the seeds for the field and method
   * names that getRoot builds.
   */
  public static final byte[] byteTable;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  private FragmentPushVoteBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout chart, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull ProgressBar progress, @NonNull TextView questionHint,
      @NonNull LinearLayout questionLayout, @NonNull View questionSeparator,
      @NonNull TextView questionText, @NonNull RelativeLayout rlWaiting,
      @NonNull RecyclerView votingList, @NonNull Button votingWaitingButton,
      @NonNull ImageView votingWaitingImage, @NonNull TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  /**
   * The check runs on every call; a failure at any step leaves getRoot by an exception instead of
   * returning the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Reuses or refreshes a reflectively stored pair of values and fails when they differ.
    try {
      Object[] values;
      // Two labelled blocks pick the path: breaking out of refresh runs the rebuild code that
      // follows it, while breaking out of cached skips straight to the comparison with values
      // already set.
      cached: {
        refresh: {
          try {
            // Reads the static stamp field; a value of -1 means no stamp has been stored yet, so a
            // refresh is forced.
            long lastValue = ((Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 94,
                TextUtils.lastIndexOf("", '0', 0) + 18, (char) TextUtils.getTrimmedLength("")))
                .getField(decryptMemberName((byte) (tableSize & 0x3e), (byte) byteTable[34], (byte) byteTable[9]))
                .getLong(null);
            if (lastValue == -1L) {
              break refresh;
            }
            int classLength = 22 - TextUtils.indexOf("", "", 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never below -1, so this signum expression is 1 and classStart is
            // 0; classFlag below is 0 by the same reasoning.
            int classStart = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
            long threadTimeAgain = SystemClock.currentThreadTimeMillis();
            char classFlag = (char) ((threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1) - 1);
            Object[] className = new Object[1];
            decodeName(classLength, classStart, classFlag, className);
            Class<?> ownerClass = Class.forName((String) className[0]);
            int methodLength = 14 - TextUtils.indexOf("", '0', 0);
            int methodStart = 21 - TextUtils.indexOf("", '0');
            char methodFlag = (char) (30001 - View.combineMeasuredStates(0, 0));
            Object[] methodName = new Object[1];
            decodeName(methodLength, methodStart, methodFlag, methodName);
            // The cache stays valid while the current value is at most the stamp plus 1981. For a
            // stamp of 10000, a current value of 11000 keeps the cache, while 12000 exceeds 11981
            // and triggers a refresh.
            if (lastValue + 1981L < ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any failure while reading the stamp or the current value becomes a plain
            // RuntimeException.
            throw new RuntimeException();
          }
          Class holderClass = (Class) ClassResolver.resolve(94 - TextUtils.getTrimmedLength(""),
              (android.os.Process.myTid() >> 22) + 17, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
          byte fieldSeed = byteTable[20];
          // The cached pair is read from the same static field that the refresh path writes,
          // because both build the field name from identical arguments.
          values = (Object[]) holderClass.getField(decryptMemberName(fieldSeed, fieldSeed, (byte) (fieldSeed | 0x16))).get(null);
          break cached;
        }
        // Refresh path: it first locates a class and a static no-argument getter that supplies a
        // Context.
        int providerLength = 26 - (ViewConfiguration.getEdgeSlop() >> 16);
        int providerStart = (ViewConfiguration.getFadingEdgeLength() >> 16) + 37;
        char providerFlag = (char) View.resolveSize(0, 0);
        Object[] providerClassName = new Object[1];
        decodeName(providerLength, providerStart, providerFlag, providerClassName);
        Class<?> providerClass = Class.forName((String) providerClassName[0]);
        int getterLength = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int getterStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63;
        char getterFlag = (char) (android.os.Process.myTid() >> 22);
        Object[] getterName = new Object[1];
        decodeName(getterLength, getterStart, getterFlag, getterName);
        Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
        // The context is narrowed to the application context before it is passed on, and the
        // result derived from it is kept in a static field.
        if (context != null) {
          context = context.getApplicationContext();
        }
        // With no context available, the root is returned without any check and the cache is left
        // untouched.
        if (context == null) {
          return rootView;
        }
        int code;
        try {
          Object[] args = {this};
          byte seed = (byte) (shuffledBytes[5] + 1);
          Object[] helperClassName = new Object[1];
          // The helper class and method names come from shuffledBytes[5]; the method takes this
          // binding as its single Object argument and returns the int code.
          decodeString(seed, seed, seed, helperClassName);
          Class<?> helperClass = Class.forName((String) helperClassName[0]);
          byte negatedSeed = (byte) -shuffledBytes[5];
          Object[] helperMethodName = new Object[1];
          decodeString(negatedSeed, negatedSeed, (byte) (negatedSeed - 1), helperMethodName);
          code = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
        } catch (Throwable e) {
          // Reflection wraps the callee's exception; rethrowing its cause surfaces the helper's
          // own error, and the outer catch lets this checked throw pass.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] args = new Object[2];
          args[1] = code;
          args[0] = context;
          // Produces the new Object[] pair from the context and the code; exceptions are unwrapped
          // in the same way as above.
          values = (Object[]) ((Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 94,
              16 - ImageFormat.getBitsPerPixel(0), (char) (ViewConfiguration.getTouchSlop() >> 8)))
              .getMethod(decryptMemberName((byte) -byteTable[31], (byte) 27, (byte) byteTable[20]), Context.class, int.class)
              .invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class holderClass = (Class) ClassResolver.resolve(93 - TextUtils.lastIndexOf("", '0'),
            View.resolveSize(0, 0) + 17, (char) TextUtils.indexOf("", ""));
        byte fieldSeed = byteTable[20];
        // Stores the fresh pair so that later calls within the stamp window take the cached path.
        holderClass.getField(decryptMemberName(fieldSeed, fieldSeed, (byte) (fieldSeed | 0x16))).set(null, values);
        long currentValue;
        try {
          int classLength = TextUtils.getTrimmedLength("") + 22;
          int classStart = -1 - MotionEvent.axisFromString("");
          float complexToFloat = TypedValue.complexToFloat(0);
          char classFlag = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
          Object[] className = new Object[1];
          decodeName(classLength, classStart, classFlag, className);
          Class<?> ownerClass = Class.forName((String) className[0]);
          long threadTime = SystemClock.currentThreadTimeMillis();
          // Non-negative thread time makes this signum term 1, so methodLength is 15.
          int methodLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14;
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          int methodStart = 21 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
          char methodFlag = (char) (TextUtils.indexOf("", "", 0) + 30001);
          Object[] methodName = new Object[1];
          decodeName(methodLength, methodStart, methodFlag, methodName);
          // The current value is taken from the same reflected static method as in the freshness
          // test and becomes the new stamp.
          currentValue = ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long boxedValue = currentValue;
        Class stampClass = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 95,
            16 - MotionEvent.axisFromString(""), (char) (-1 - ImageFormat.getBitsPerPixel(0)));
        // Writes the stamp under the same name arguments used to read it, which closes the refresh
        // window opened at line start.
        stampClass.getField(decryptMemberName((byte) (tableSize & 0x3e), (byte) byteTable[34], (byte) byteTable[9]))
            .set(null, boxedValue);
      }
      // values[1] holds the expected int and values[0] the actual one, each as the first element
      // of an int[].
      int expected = ((int[]) values[1])[0];
      int actual = ((int[]) values[0])[0];
      // On a mismatch, both values and 4 are handed to DatadogGlideModule, then an exception whose
      // message is the actual value is thrown.
      if (actual != expected) {
        new DatadogGlideModule(actual, expected, 4);
        throw new RuntimeException(String.valueOf(actual));
      }
      return rootView;
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the original throwable unchanged, so checked exceptions from the
      // reflected calls escape a method that declares none.
      throw sneakyThrow(thrown);
    }
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_push_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view that is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chart;
      FrameLayout chart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionHint;
      TextView questionHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSeparator;
      // Kept as a plain View, so the separator's layout element may be any view type.
      View questionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (questionSeparator == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.votingList;
      RecyclerView votingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (votingList == null) {
        break missingId;
      }

      id = R.id.votingWaitingButton;
      Button votingWaitingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingButton == null) {
        break missingId;
      }

      id = R.id.votingWaitingImage;
      ImageView votingWaitingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingImage == null) {
        break missingId;
      }

      id = R.id.votingWaitingTitle;
      TextView votingWaitingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votingWaitingTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout, progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting, votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Builds a member name from the running sums of byteTable entries.
  private static String decryptMemberName(short valueSeed, int lengthSeed, short indexSeed) {
      // Length, starting index and first byte each come from one argument. Every later byte is the
      // previous one minus the current table entry plus 2; for example, an entry of 5 makes the
      // next byte 3 less than the one before.
      int size = 31 - lengthSeed;
      int index = indexSeed + 4;
      byte[] table = byteTable;
      int value = valueSeed + 65;
      byte[] result = new byte[size];
      int position = -1;
      int last = size - 1;
      if (table == null) {
          // When the table is null, the starting value and index are shifted once before the loop
          // begins.
          value = value + -last + 2;
          position = -1;
          index++;
      }
      while (true) {
          position++;
          result[position] = (byte) value;
          if (position == last) {
              // The two-argument String constructor uses each byte as the low eight bits of a
              // char, with a high byte of 0.
              return new String(result, 0);
          }
          value = value + -table[index] + 2;
          index++;
      }
  }

  // Builds a string from the running sums of shuffledBytes entries.
  private static void decodeString(byte indexSeed, short valueSeed, int lengthSeed, Object[] out) {
      // Output length is 16 minus twice lengthSeed and the start index is 18 minus 15 times
      // indexSeed, so small seed changes move far through the table.
      int size = 16 - lengthSeed * 2;
      int index = 18 - indexSeed * 15;
      byte[] table = shuffledBytes;
      int value = 106 - valueSeed;
      byte[] result = new byte[size];
      int last = size - 1;
      int position = 0;
      if (table == null) {
          value = value + index + 2;
      }

      while (true) {
          // index advances before it is used, so the first table entry read sits one past the
          // computed start.
          index++;
          result[position] = (byte) value;
          if (position == last) {
              out[0] = new String(result, 0);

              return;
          }

          position++;
          // Each next byte is the previous one plus the table entry plus 2; an entry of -2 repeats
          // the previous byte.
          value = value + table[index] + 2;
      }
  }

  // XOR-decodes a slice of charTable into a string.
  private static void decodeName(int len, int start, char flag, Object[] result) {
      DecodeState uah = new DecodeState();
      long[] codes;

      codes = new long[len];
      uah.index = 0;

      while (uah.index < len) {
          // Each code mixes the source char, a fixed mask, the position times the mask XOR key,
          // and flag; the same start with a different flag gives different output.
          codes[uah.index] = ((long) charTable[uah.index + start] ^ 0x84b038c87a09c330L
                  ^ (long) uah.index * (0x84b038c87a09c330L ^ key))
                  ^ (long) flag;
          uah.index++;
      }

      char[] chars = new char[len];

      uah.index = 0;

      while (uah.index < len) {
          // The narrowing cast keeps only the low 16 bits of each mixed code.
          chars[uah.index] = (char) codes[uah.index];
          uah.index++;
      }

      // The result is returned through result[0], like the out array of decodeString.
      result[0] = (Object) new String(chars);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets any throwable leave without a throws clause; the RuntimeException
      // return type only allows callers to write throw sneakyThrow(...).
      throw (T) thrown;
  }

  static {
      // The table size is also masked with 0x3e to seed the stamp field's name.
      tableSize = 2 * 100;

      byteTable = new byte[]{};

      shuffledBytes = new byte[]{};

      keyOffset = 192;

      // Set together with the tables here, so every name built by decodeName depends on this
      // value.
      key = 8490153513446204509L;
      charTable = new char[]{};
  }
}
