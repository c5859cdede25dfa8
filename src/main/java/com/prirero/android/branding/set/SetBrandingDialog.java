/*
 * Shows a non-cancelable dialog that collects branding text and passes the user's choices to a
 * SetBrandingContract.UserActionListener, which by default is a RebrandingPresenter built around
 * this view. The presenter drives the view back through the BrandingView methods, and most of
 * those post their UI change with runOnUiThread. Before the dialog is styled, onCreate runs five
 * reflective checks in a fixed order. Each check reuses a result held in static fields of resolved
 * classes until its stored timestamp grows too old, then computes a new result and stores both
 * result and time. A mismatch in any check that runs ends onCreate with an exception. The static
 * decode helpers build the class, method and field names that these reflective calls use.
 */
package com.prirero.android.branding.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import o.CipherState;
import o.ClassResolver;
import com.google.android.material.textfield.TextInputEditText;
import o.DatadogGlideModule;
import common.SetBrandingContract;
import app.RebrandingPresenter;

/**
 * Acts as the passive view in a view/presenter pair: it holds widget references and forwards
 * clicks, and the presenter decides what the dialog shows.
 */
public class SetBrandingDialog extends DialogFragment implements SetBrandingContract.BrandingView
{
 
  private TextView subtitleTextView;
 
  private TextInputEditText brandingTextInputEditText;
 
  private ProgressBar progressBar;
 
  private Button okButton;
 
  private Button cancelButton;
 
  /**
   * Receives confirm, cancel and start. The no-arg constructor sets it to a presenter bound to
   * this dialog, and the testing constructor injects it.
   */
  private SetBrandingContract.UserActionListener userActionListener;
 
  /**
   * Stays null until registerBrandingViewListener is called, and confirm passes it on as it is,
   * even when null.
   */
  private SetBrandingContract.BrandingView.BrandingViewListener brandingViewListener;
 
 
/**
 * Uses the no-arg constructor, so the result is wired to a fresh RebrandingPresenter.
 */
public static SetBrandingDialog newInstance() 
	{
		return new SetBrandingDialog();
	}
 /**
  * The presenter is created here, before any view exists, so it must not touch widgets until start
  * is called from onCreateView. Android recreates fragments through this public no-arg
  * constructor, so a restored dialog always gets the default presenter.
  */
 public SetBrandingDialog()
  {
    userActionListener = new RebrandingPresenter( this );
  }

  // Runs cached integrity checks; each result holds two int arrays whose values must match.
  @Override
  public void onCreate( Bundle savedInstanceState )
  {
    // Every Throwable from the checks, checked or not, goes to the catch at the end, which
    // rethrows it unchanged through rethrow.
    try
    {
      // Builds the class name and method name used later to read the current time; every check
      // compares against and stores values from that method.
      char[] seed = {};
      char[] mask = {};
      int offset = (ViewConfiguration.getPressedStateDuration() >> 16);
			
      // TextUtils.indexOf on an empty string finds nothing and returns -1, so the constant is
      // (char)(-1 - -1) = 0.
      char constant = (char) (-1 - TextUtils.indexOf( "", '0', 0, 0 ));
			
      char[] iv = {};
      Object[] out = new Object[1];
      decryptInto( seed, mask, offset, constant, iv, out );
      String className = (String) out[0];
      char[] seed2 = {};
      char[] mask2 = {};
      int offset2 = ExpandableListView.getPackedPositionGroup( 0L ) - 1723023994;
      char constant2 = (char) (59907 - (ViewConfiguration.getWindowTouchSlop() >> 8));
      char[] iv2 = {};
      Object[] out2 = new Object[1];
      decryptInto( seed2, mask2, offset2, constant2, iv2, out2 );
      String methodName = (String) out2[0];

      // Assigned inside the first check and reused by later checks as arguments to
      // decodeTableString, so the first check must keep running before the others.
      byte nameSeed;
      byte nameSeedHalf;
      Object[] firstResult;
      // Control flow of each check: if the cached timestamp is missing or stale, break to the
      // refresh code below the inner block. Otherwise read the cached result and break out of the
      // outer block. Either path ends at the comparison after the block.
      firstCheck:
      {
        firstRefresh:
        {
          try
          {
            // These helper calls on empty or zero input give fixed values: indexOf("", "", 0, 0)
            // is 0, so the index is 67 and the length is 3, and convertQuartSecToDecDegrees(0) is
            // 0.0, so the char argument is 49983.
            int resolveIndex = 67 - TextUtils.indexOf( "", "", 0, 0 );
            int resolveLength = TextUtils.indexOf( "", "" ) + 3;
            double quarterDegrees = CdmaCellLocation.convertQuartSecToDecDegrees( 0 );
            Class cacheClass = (Class) ClassResolver.resolve( resolveIndex, resolveLength,
                (char) ((quarterDegrees > 0.0 ? 1 : quarterDegrees == 0.0 ? 0 : -1) + 49983) );
            nameSeed = (byte) 46;
            // Unsigned shift of 46 gives 23. Inside decodeTableString that pair starts the name at
            // value 119 - 46 = 73 and reads deltas from position 87 - 23 = 64.
            nameSeedHalf = (byte) (nameSeed >>> 1);
            long timestamp = cacheClass.getField( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ) ).getLong( null );
            // A stored -1 means no time has been recorded yet, so the result has to be computed.
            if (timestamp == -1L)
            {
              break firstRefresh;
            }
            // The cached result expires once the stored time is more than 1859 units behind the
            // current time. For example, stored 10000 and current 11860 gives 11859 < 11860, so it
            // refreshes; current 11859 does not.
            if (timestamp + 1859L < ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue())
            {
              break firstRefresh;
            }
          }
          catch (Exception e)
          {
            // Any reflective failure while reading the timestamp becomes a plain RuntimeException
            // with no message or cause.
            throw new RuntimeException();
          }
          // Reached only when the stored time is present and fresh, so the cached result field can
          // be read instead of recomputed.
          long uptimeMillis = SystemClock.uptimeMillis();
          Class cacheClass = (Class) ClassResolver.resolve( (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 66,
              3 - View.MeasureSpec.getMode( 0 ),
              (char) (49983 - (android.os.Process.getThreadPriority( 0 ) + 20 >> 6)) );
          byte[] table = stringTable;
          // The result field name here matches the one used when storing at the end of the refresh
          // path. The read and the write must stay paired, or fresh caches read the wrong field.
          firstResult = (Object[]) cacheClass.getField( decodeTableString( (byte) -table[84], (byte) 83, (byte) -table[33] ) ).get( null );
          break firstCheck;
        }
        Object instance;
        try
        {
          // Creates an instance of a resolved class through its no-arg constructor; it is the
          // single argument of the check method below.
          instance = ((Class) ClassResolver.resolve( android.os.Process.getGidForName( "" ) + 128,
              (ViewConfiguration.getDoubleTapTimeout() >> 16) + 57,
              (char) (22829 - TextUtils.indexOf( "", "" )) )).getDeclaredConstructor( null ).newInstance( null );
        }
        catch (Throwable e)
        {
          // Reflection wraps exceptions thrown by the target in InvocationTargetException.
          // Rethrowing the cause, when there is one, passes the target's own error up to the outer
          // catch.
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        int checkValue;
        try
        {
          Object[] args = { instance };
          // The check method is static (invoked with a null receiver) and returns an Integer,
          // which is unboxed here. Its name comes from the same decodeTableString arguments as the
          // timestamp field.
          checkValue = (Integer) ((Class) ClassResolver.resolve( 67 - (ViewConfiguration.getWindowTouchSlop() >> 8),
              3 - (android.os.Process.myTid() >> 22),
              (char) (ImageFormat.getBitsPerPixel( 0 ) + 49984) ))
              .getMethod( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ),
                  (Class) ClassResolver.resolve( 70 - (KeyEvent.getMaxKeyCode() >> 16),
                      TextUtils.indexOf( "", '0', 0 ) + 25,
                      (char) (23015 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)) ) ).invoke( null, args );
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        // Slot 0 is always 0 and slot 1 holds the check value, so a fresh first check matches only
        // when the check method returns 0. For example, a return of 5 compares 0 against 5 and
        // fails.
        firstResult = new Object[]{ new int[1], new int[1] };
        ((int[]) firstResult[0])[0] = 0;
        ((int[]) firstResult[1])[0] = checkValue;
        int resolveIndex = 67 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int resolveLength = View.getDefaultSize( 0, 0 ) + 3;
        double quarterDegrees = CdmaCellLocation.convertQuartSecToDecDegrees( 0 );
        Class cacheClass = (Class) ClassResolver.resolve( resolveIndex, resolveLength,
            (char) ((quarterDegrees > 0.0 ? 1 : quarterDegrees == 0.0 ? 0 : -1) + 49983) );
        byte[] table = stringTable;
        // The result is stored before the timestamp, so a failure between the two writes leaves an
        // old or -1 time, and the next run recomputes instead of trusting a half-written cache.
        cacheClass.getField( decodeTableString( (byte) -table[84], (byte) 83, (byte) -table[33] ) ).set( null, firstResult );
        long currentTime;
        try
        {
          currentTime = ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue();
        }
        catch (Exception e)
        {
          throw new RuntimeException();
        }
        // Boxed to Long because Field.set takes an Object. The write uses the same name as the
        // timestamp read at the top of this check.
        Long timestamp = currentTime;
        ((Class) ClassResolver.resolve( View.resolveSize( 0, 0 ) + 67,
            3 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
            (char) (49983 - TextUtils.getOffsetBefore( "", 0 )) ))
            .getField( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ) ).set( null, timestamp );
      }
      // Every result array keeps the expected value in element 1 and the actual value in element
      // 0, each inside a one-element int array.
      int firstExpected = ((int[]) firstResult[1])[0];
      int firstActual = ((int[]) firstResult[0])[0];
      if (firstActual != firstExpected)
      {
        new DatadogGlideModule( firstActual, firstExpected, 4096 );
        // Unboxing the null Integer throws NullPointerException while the arguments are evaluated,
        // so a mismatch ends onCreate here and the Toast is never built.
        Toast.makeText( null, firstActual + ((Integer) null).intValue(), 1 ).show();
      }

      // Same cache-then-refresh pattern as the first check, with a 2021-unit threshold. The
      // refresh also needs an application Context; without one this whole check, comparison
      // included, is skipped.
      secondCheck:
      {
        Object[] secondResult;
        secondCached:
        {
          secondRefresh:
          {
            try
            {
              int resolveIndex = 94 - TextUtils.getCapsMode( "", 0, 0 );
              long packedChild = ExpandableListView.getPackedPositionForChild( 0, 0 );
              long elapsedRealtime = SystemClock.elapsedRealtime();
              Class cacheClass = (Class) ClassResolver.resolve( resolveIndex,
                  (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 18,
                  (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1) );
              byte tableByte = (byte) stringTable[43];
              // The timestamp name comes from table entries 43 and 65, the same arguments the
              // write at the end of this check uses.
              long timestamp = cacheClass.getField( decodeTableString( tableByte, (byte) (tableByte + 4), (byte) -stringTable[65] ) ).getLong( null );
              if (timestamp == -1L)
              {
                break secondRefresh;
              }
              if (timestamp + 2021L < ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue())
              {
                break secondRefresh;
              }
            }
            catch (Exception e)
            {
              throw new RuntimeException();
            }
            int resolveIndex = 94 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int resolveLength = 17 - KeyEvent.keyCodeFromString( "" );
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Class cacheClass = (Class) ClassResolver.resolve( resolveIndex, resolveLength,
                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1) );
            byte[] table = stringTable;
            secondResult = (Object[]) cacheClass.getField( decodeTableString( (byte) (table[3] - 1), (byte) 80, (byte) table[62] ) ).get( null );
            break secondCached;
          }
          // Looks up a class and a static getter by decrypted names, and uses the getter to obtain
          // a Context without holding one in the fragment.
          char[] contextSeed = {};
          char[] contextMask = {};
          int contextOffset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
          char contextConstant = (char) (TextUtils.getOffsetAfter( "", 0 ) + 41190);
          char[] contextIv = {};
          Object[] contextClassName = new Object[1];
          decryptInto( contextSeed, contextMask, contextOffset, contextConstant, contextIv, contextClassName );
          Class<?> contextHolder = Class.forName( (String) contextClassName[0] );
          char[] getterSeed = {};
          char[] getterMask = {};
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int getterOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          char getterConstant = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26648);
          char[] getterIv = {};
          Object[] getterName = new Object[1];
          decryptInto( getterSeed, getterMask, getterOffset, getterConstant, getterIv, getterName );
          // Invoked on a null receiver, so the getter must be static and take no arguments.
          Context context = (Context) contextHolder.getMethod( (String) getterName[0] ).invoke( null, (Object[]) null );
          if (context != null)
          {
            // The application Context is used so the check does not depend on any Activity
            // lifetime.
            context = context.getApplicationContext();
          }
          if (context == null)
          {
            // With no Context the result cannot be computed, so both the refresh and the
            // comparison are skipped and nothing is cached.
            break secondCheck;
          }
          int hashValue;
          try
          {
            // A decoded helper class and method receive this fragment as an Object and return an
            // int. That int is the second argument of the check method.
            Object[] args = { this };
            byte firstByte = (byte) encodedStrings[25];
            byte secondByte = (byte) -encodedStrings[32];
            Object[] helperName = new Object[1];
            decodeInto( firstByte, secondByte, (short) 37, helperName );
            Class<?> helperClass = Class.forName( (String) helperName[0] );
            byte thirdByte = (byte) encodedStrings[25];
            byte fourthByte = (byte) -encodedStrings[35];
            Object[] helperMethod = new Object[1];
            decodeInto( thirdByte, (byte) (thirdByte | 8), fourthByte, helperMethod );
            hashValue = ((Integer) helperClass.getMethod( (String) helperMethod[0], Object.class ).invoke( null, args )).intValue();
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null)
            {
              throw cause;
            }
            throw e;
          }
          try
          {
            // Argument order must match the parameter list given to getMethod below: Context
            // first, then the int.
            Object[] args = new Object[2];
            args[1] = hashValue;
            args[0] = context;
            secondResult = (Object[]) ((Class) ClassResolver.resolve( 94 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                17 - (ViewConfiguration.getTouchSlop() >> 8), (char) (TextUtils.indexOf( "", '0' ) + 1) ))
                .getMethod( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ), Context.class, int.class ).invoke( null, args );
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null)
            {
              throw cause;
            }
            throw e;
          }
          // The helper arguments evaluate to index 94, length 17 and char 0, the same values the
          // read at the top of this check uses, so the stored result is found next time.
          Class storeClass = (Class) ClassResolver.resolve( (android.os.Process.myTid() >> 22) + 94,
              17 - (ViewConfiguration.getScrollBarSize() >> 8), (char) View.getDefaultSize( 0, 0 ) );
          byte[] table = stringTable;
          storeClass.getField( decodeTableString( (byte) (table[3] - 1), (byte) 80, (byte) table[62] ) ).set( null, secondResult );
          long currentTime;
          try
          {
            currentTime = ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue();
          }
          catch (Exception e)
          {
            throw new RuntimeException();
          }
          // The timestamp is stored last, which marks the cache fresh only after the result is in
          // place.
          Long timestamp = currentTime;
          long threadTime = SystemClock.currentThreadTimeMillis();
          Class timestampClass = (Class) ClassResolver.resolve( (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 93,
              MotionEvent.axisFromString( "" ) + 18, (char) Color.alpha( 0 ) );
          byte[] timestampTable = stringTable;
          byte tableByte = (byte) timestampTable[43];
          timestampClass.getField( decodeTableString( tableByte, (byte) (tableByte + 4), (byte) -timestampTable[65] ) ).set( null, timestamp );
        }
        int secondExpected = ((int[]) secondResult[1])[0];
        int secondActual = ((int[]) secondResult[0])[0];
        if (secondActual != secondExpected)
        {
          // The third argument, 512, is distinct for each check (4096, 512, 4). The new object is
          // not kept.
          new DatadogGlideModule( secondActual, secondExpected, 512 );
          // The unboxing of the null Integer throws NullPointerException, so a mismatch stops
          // onCreate.
          Toast.makeText( null, secondActual + ((Integer) null).intValue(), 1 ).show();
        }
      }

      // Mirrors the second check with a 1889-unit threshold. It reads its timestamp under the name
      // the first check used for its check method, and it is skipped when no Context is found.
      thirdCheck:
      {
        Object[] thirdResult;
        thirdCached:
        {
          thirdRefresh:
          {
            try
            {
              int resolveIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 94;
              int resolveLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17;
              long packedGroup = ExpandableListView.getPackedPositionForGroup( 0 );
              long timestamp = ((Class) ClassResolver.resolve( resolveIndex, resolveLength,
                  (char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) ))
                  .getField( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ) ).getLong( null );
              if (timestamp == -1L)
              {
                break thirdRefresh;
              }
              if (timestamp + 1889L < ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue())
              {
                break thirdRefresh;
              }
            }
            catch (Exception e)
            {
              throw new RuntimeException();
            }
            Class cacheClass = (Class) ClassResolver.resolve( Drawable.resolveOpacity( 0, 0 ) + 94,
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17,
                (char) View.MeasureSpec.makeMeasureSpec( 0, 0 ) );
            byte tableByte = (byte) stringTable[43];
            // The result field name starts from the pair 54 and table entry 43; the store after
            // the refresh uses the same arguments.
            thirdResult = (Object[]) cacheClass.getField( decodeTableString( (byte) 54, tableByte, (byte) tableByte ) ).get( null );
            break thirdCached;
          }
          char[] contextSeed = {};
          char[] contextMask = {};
          int contextOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
          char contextConstant = (char) (41190 - (android.os.Process.getThreadPriority( 0 ) + 20 >> 6));
          char[] contextIv = {};
          Object[] contextClassName = new Object[1];
          decryptInto( contextSeed, contextMask, contextOffset, contextConstant, contextIv, contextClassName );
          Class<?> contextHolder = Class.forName( (String) contextClassName[0] );
          char[] getterSeed = {};
          char[] getterMask = {};
          int getterOffset = android.os.Process.getThreadPriority( 0 ) + 20 >> 6;
          char getterConstant = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 26649);
          char[] getterIv = {};
          Object[] getterName = new Object[1];
          decryptInto( getterSeed, getterMask, getterOffset, getterConstant, getterIv, getterName );
          Context context = (Context) contextHolder.getMethod( (String) getterName[0] ).invoke( null, (Object[]) null );
          if (context != null)
          {
            context = context.getApplicationContext();
          }
          if (context == null)
          {
            break thirdCheck;
          }
          int hashValue;
          try
          {
            Object[] args = { this };
            byte firstByte = (byte) encodedStrings[25];
            byte secondByte = (byte) -encodedStrings[32];
            Object[] helperName = new Object[1];
            decodeInto( firstByte, secondByte, (short) 37, helperName );
            Class<?> helperClass = Class.forName( (String) helperName[0] );
            byte thirdByte = (byte) encodedStrings[25];
            byte fourthByte = (byte) -encodedStrings[35];
            Object[] helperMethod = new Object[1];
            decodeInto( thirdByte, (byte) (thirdByte | 8), fourthByte, helperMethod );
            hashValue = ((Integer) helperClass.getMethod( (String) helperMethod[0], Object.class ).invoke( null, args )).intValue();
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null)
            {
              throw cause;
            }
            throw e;
          }
          try
          {
            Object[] args = new Object[2];
            args[1] = hashValue;
            args[0] = context;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The three sign expressions give 94, 17 and 0. The method name reuses the arguments
            // of the first check's result field, and the method takes a Context and an int.
            thirdResult = (Object[]) ((Class) ClassResolver.resolve( (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 93,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16,
                (char) View.resolveSize( 0, 0 ) ))
                .getMethod( decodeTableString( (byte) -stringTable[84], (byte) 83, (byte) -stringTable[33] ), Context.class, int.class )
                .invoke( null, args );
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null)
            {
              throw cause;
            }
            throw e;
          }
          // Touch-slop and tap-timeout values are small enough that the shifts give 0, so the
          // store targets index 94, length 17.
          int storeIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 94;
          int storeLength = 17 - (ViewConfiguration.getTapTimeout() >> 16);
          long packedGroup = ExpandableListView.getPackedPositionForGroup( 0 );
          Class storeClass = (Class) ClassResolver.resolve( storeIndex, storeLength,
              (char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) );
          byte tableByte = (byte) stringTable[43];
          storeClass.getField( decodeTableString( (byte) 54, tableByte, (byte) tableByte ) ).set( null, thirdResult );
          long currentTime;
          try
          {
            currentTime = ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue();
          }
          catch (Exception e)
          {
            throw new RuntimeException();
          }
          Long timestamp = currentTime;
          float pointLength = PointF.length( 0.0F, 0.0F );
          long uptimeMillis = SystemClock.uptimeMillis();
          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
          ((Class) ClassResolver.resolve( 94 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
              (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16,
              (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1) ))
              .getField( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ) ).set( null, timestamp );
        }
        // Compared exactly as in the earlier checks: element 1 is expected and element 0 is
        // actual.
        int thirdExpected = ((int[]) thirdResult[1])[0];
        int thirdActual = ((int[]) thirdResult[0])[0];
        if (thirdActual != thirdExpected)
        {
          new DatadogGlideModule( thirdActual, thirdExpected, 4 );
          // On a mismatch, thirdActual * (thirdActual - 1) is a product of consecutive ints, so it
          // is even even after overflow; % 2 gives 0 and the index is -1. For example, actual 3
          // reads values[-1] and throws ArrayIndexOutOfBoundsException. A negative actual fails
          // earlier with NegativeArraySizeException, and 0 fails at values[-1] on the line above.
          int[] values = new int[thirdActual];
          int lastIndex = thirdActual - 1;
          values[lastIndex] = 1;
          Toast.makeText( null, values[thirdActual * lastIndex % 2 - 1], 1 ).show();
        }
      }

      // Fourth check, threshold 1888. It needs no Context: the refresh passes only the hash of
      // this fragment to a static method taking one int.
      Object[] fourthResult;
      fourthCached:
      {
        byte nameSeedLow;
        fourthRefresh:
        {
          try
          {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Class cacheClass = (Class) ClassResolver.resolve( 95 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                16 - TextUtils.indexOf( "", '0', 0, 0 ),
                (char) (ViewConfiguration.getJumpTapTimeout() >> 16) );
            byte nameSeedHigh = (byte) -stringTable[84];
            nameSeedLow = (byte) 83;
            // nameSeedLow is assigned here and reused by the timestamp write at the end, so that
            // write must stay on a path that runs this try block first.
            long timestamp = cacheClass.getField( decodeTableString( nameSeedHigh, nameSeedLow, (byte) -stringTable[33] ) ).getLong( null );
            if (timestamp == -1L)
            {
              break fourthRefresh;
            }
            if (timestamp + 1888L < ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue())
            {
              break fourthRefresh;
            }
          }
          catch (Exception e)
          {
            throw new RuntimeException();
          }
          int resolveIndex = 94 - (ViewConfiguration.getJumpTapTimeout() >> 16);
          int resolveLength = Gravity.getAbsoluteGravity( 0, 0 ) + 17;
          float minVolume = AudioTrack.getMinVolume();
          // Reached only when the stored time is present and fresh. The field read here is the one
          // the refresh stores into.
          fourthResult = (Object[]) ((Class) ClassResolver.resolve( resolveIndex, resolveLength,
              (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) ))
              .getField( decodeTableString( (byte) 42, (byte) 53, (byte) stringTable[43] ) ).get( null );
          break fourthCached;
        }
        int hashValue;
        try
        {
          Object[] args = { this };
          byte firstByte = (byte) encodedStrings[25];
          byte secondByte = (byte) -encodedStrings[32];
          Object[] helperName = new Object[1];
          decodeInto( firstByte, secondByte, (short) 37, helperName );
          Class<?> helperClass = Class.forName( (String) helperName[0] );
          byte thirdByte = (byte) encodedStrings[25];
          byte fourthByte = (byte) -encodedStrings[35];
          Object[] helperMethod = new Object[1];
          decodeInto( thirdByte, (byte) (thirdByte | 8), fourthByte, helperMethod );
          hashValue = ((Integer) helperClass.getMethod( (String) helperMethod[0], Object.class ).invoke( null, args )).intValue();
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        try
        {
          // A one-element argument array matches the single int parameter requested below.
          Object[] args = { hashValue };
          int resolveIndex = 94 - TextUtils.getOffsetAfter( "", 0 );
          int resolveLength = TextUtils.indexOf( "", '0' ) + 18;
          long elapsedRealtime = SystemClock.elapsedRealtime();
          fourthResult = (Object[]) ((Class) ClassResolver.resolve( resolveIndex, resolveLength,
              (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1) ))
              .getMethod( decodeTableString( nameSeed, nameSeedHalf, (byte) -stringTable[30] ), int.class ).invoke( null, args );
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        int storeIndex = 94 - Gravity.getAbsoluteGravity( 0, 0 );
        int storeLength = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long threadTime = SystemClock.currentThreadTimeMillis();
        ((Class) ClassResolver.resolve( storeIndex, storeLength,
            (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)) ))
            .getField( decodeTableString( (byte) 42, (byte) 53, (byte) stringTable[43] ) ).set( null, fourthResult );
        long currentTime;
        try
        {
          currentTime = ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue();
        }
        catch (Exception e)
        {
          throw new RuntimeException();
        }
        Long timestamp = currentTime;
        long packedGroup = ExpandableListView.getPackedPositionForGroup( 0 );
        Class timestampClass = (Class) ClassResolver.resolve( 94 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
            16 - TextUtils.lastIndexOf( "", '0' ), (char) (ViewConfiguration.getTapTimeout() >> 16) );
        byte[] table = stringTable;
        timestampClass.getField( decodeTableString( (byte) -table[84], nameSeedLow, (byte) -table[33] ) ).set( null, timestamp );
      }
      // Results from this check have at least three elements, since element 2 is cast to String on
      // a mismatch.
      int fourthExpected = ((int[]) fourthResult[1])[0];
      int fourthActual = ((int[]) fourthResult[0])[0];
      if (fourthActual != fourthExpected)
      {
        new ArrayList<>().add( (String) fourthResult[2] );
        // A mismatch throws at once, with the actual value as the message.
        throw new RuntimeException( String.valueOf( fourthActual ) );
      }

      // Fifth check, threshold 1999. It shares the timestamp name of the second check and the
      // result name of the third, but resolves a different class index (111).
      Object[] fifthResult;
      fifthCached:
      {
        fifthRefresh:
        {
          try
          {
            int resolveIndex = 111 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Class cacheClass = (Class) ClassResolver.resolve( resolveIndex,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15,
                (char) Gravity.getAbsoluteGravity( 0, 0 ) );
            byte tableByte = (byte) stringTable[43];
            long timestamp = cacheClass.getField( decodeTableString( tableByte, (byte) (tableByte + 4), (byte) -stringTable[65] ) ).getLong( null );
            if (timestamp == -1L)
            {
              break fifthRefresh;
            }
            if (timestamp + 1999L < ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue())
            {
              break fifthRefresh;
            }
          }
          catch (Exception e)
          {
            throw new RuntimeException();
          }
          double quarterDegrees = CdmaCellLocation.convertQuartSecToDecDegrees( 0 );
          float complexValue = TypedValue.complexToFloat( 0 );
          Class cacheClass = (Class) ClassResolver.resolve( (quarterDegrees > 0.0 ? 1 : quarterDegrees == 0.0 ? 0 : -1) + 111,
              16 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
              (char) View.resolveSize( 0, 0 ) );
          byte tableByte = (byte) stringTable[43];
          fifthResult = (Object[]) cacheClass.getField( decodeTableString( (byte) 54, tableByte, (byte) tableByte ) ).get( null );
          break fifthCached;
        }
        char[] contextSeed = {};
        char[] contextMask = {};
        int contextOffset = Color.alpha( 0 );
        char contextConstant = (char) (41190 - (ViewConfiguration.getLongPressTimeout() >> 16));
        char[] contextIv = {};
        Object[] contextClassName = new Object[1];
        decryptInto( contextSeed, contextMask, contextOffset, contextConstant, contextIv, contextClassName );
        Class<?> contextHolder = Class.forName( (String) contextClassName[0] );
        char[] getterSeed = {};
        char[] getterMask = {};
        int getterOffset = TextUtils.indexOf( "", "", 0 );
        char getterConstant = (char) ((android.os.Process.getThreadPriority( 0 ) + 20 >> 6) + 26649);
        char[] getterIv = {};
        Object[] getterName = new Object[1];
        decryptInto( getterSeed, getterMask, getterOffset, getterConstant, getterIv, getterName );
        Context context = (Context) contextHolder.getMethod( (String) getterName[0] ).invoke( null, (Object[]) null );
        if (context != null)
        {
          context = context.getApplicationContext();
        }
        // With no Context, onCreate still calls super.onCreate and setStyle before returning,
        // because a Fragment must reach super.onCreate. Without it the fragment manager rejects
        // the fragment.
        if (context == null)
        {
          super.onCreate( savedInstanceState );
          // Style 0 is DialogFragment.STYLE_NORMAL, paired with a platform light dialog theme.
          setStyle( 0, android.R.style.Theme_Material_Light_Dialog );
          return;
        }
        int hashValue;
        try
        {
          Object[] args = { this };
          byte firstByte = (byte) encodedStrings[25];
          byte secondByte = (byte) -encodedStrings[32];
          Object[] helperName = new Object[1];
          decodeInto( firstByte, secondByte, (short) 37, helperName );
          Class<?> helperClass = Class.forName( (String) helperName[0] );
          byte thirdByte = (byte) encodedStrings[25];
          byte fourthByte = (byte) -encodedStrings[35];
          Object[] helperMethod = new Object[1];
          decodeInto( thirdByte, (byte) (thirdByte | 8), fourthByte, helperMethod );
          hashValue = ((Integer) helperClass.getMethod( (String) helperMethod[0], Object.class ).invoke( null, args )).intValue();
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        try
        {
          // Three arguments: the Context, the hash of this fragment, and the constant 4. The order
          // matches parameterTypes below.
          Object[] args = new Object[3];
          args[2] = 4;
          args[1] = hashValue;
          args[0] = context;
          byte classSeed = (byte) 0;
          byte classSeedNext = (byte) (classSeed + 1);
          // With seeds 0 and 1, decodeStringFromEmptyTable starts at value 107, reads from
          // position 24 - 20 = 4 and builds 21 bytes. The method name call starts at 119, position
          // 24, and builds 5 bytes.
          Class<?> checkerClass = Class.forName( decodeStringFromEmptyTable( classSeed, classSeedNext, (byte) (classSeedNext - 1) ) );
          byte methodSeed = (byte) 1;
          byte methodSeedPrevious = (byte) (methodSeed - 1);
          String checkerMethod = decodeStringFromEmptyTable( methodSeed, methodSeedPrevious, (byte) (methodSeedPrevious + 1) );
          Class[] parameterTypes = new Class[3];
          byte typeSeed = (byte) encodedStrings[9];
          byte typeSeedNext = (byte) encodedStrings[25];
          Object[] typeName = new Object[1];
          decodeInto( typeSeed, typeSeedNext, (byte) typeSeedNext, typeName );
          // The first parameter type is loaded by a decoded name rather than written as
          // Context.class, so getMethod matches whatever class that name gives.
          parameterTypes[0] = Class.forName( (String) typeName[0] );
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          fifthResult = (Object[]) checkerClass.getMethod( checkerMethod, parameterTypes ).invoke( null, args );
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        Class storeClass = (Class) ClassResolver.resolve( (ViewConfiguration.getScrollBarSize() >> 8) + 111,
            TextUtils.lastIndexOf( "", '0', 0, 0 ) + 17, (char) Drawable.resolveOpacity( 0, 0 ) );
        byte tableByte = (byte) stringTable[43];
        // The fifth result is stored before its timestamp, in the same order as the other refresh
        // paths.
        storeClass.getField( decodeTableString( (byte) 54, tableByte, (byte) tableByte ) ).set( null, fifthResult );
        long currentTime;
        try
        {
          currentTime = ((Long) Class.forName( className ).getDeclaredMethod( methodName ).invoke( null )).longValue();
        }
        catch (Exception e)
        {
          throw new RuntimeException();
        }
        Long timestamp = currentTime;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Class timestampClass = (Class) ClassResolver.resolve( 112 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            TextUtils.indexOf( "", "", 0, 0 ) + 16, (char) View.MeasureSpec.getSize( 0 ) );
        byte[] table = stringTable;
        byte timestampByte = (byte) table[43];
        timestampClass.getField( decodeTableString( timestampByte, (byte) (timestampByte + 4), (byte) -table[65] ) ).set( null, timestamp );
      }
      int fifthExpected = ((int[]) fifthResult[1])[0];
      int fifthActual = ((int[]) fifthResult[0])[0];
      if (fifthActual != fifthExpected)
      {
        // On a mismatch the result array goes to two static methods, looked up by name on a
        // resolved class, and their returns are collected into a local list.
        List list = new ArrayList<>();
        Object firstReport;
        try
        {
          Object[] args = { fifthResult };
          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
          int resolveIndex = 1173 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
          int resolveLength = View.combineMeasuredStates( 0, 0 ) + 22;
          long packedChild = ExpandableListView.getPackedPositionForChild( 0, 0 );
          firstReport = ((Class) ClassResolver.resolve( resolveIndex, resolveLength,
              (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 1) ))
              .getMethod( "AudioAttributesCompatParcelizer", Object[].class ).invoke( null, args );
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        list.add( firstReport );
        Object secondReport;
        try
        {
          Object[] args = { fifthResult };
          float complexFraction = TypedValue.complexToFraction( 0, 0.0F, 0.0F );
          secondReport = ((Class) ClassResolver.resolve( 1172 - (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1),
              AndroidCharacter.getMirror( '0' ) - 26, (char) (TextUtils.indexOf( "", '0', 0, 0 ) + 1) ))
              .getMethod( "RemoteActionCompatParcelizer", Object[].class ).invoke( null, args );
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        list.add( secondReport );
        // (fifthActual - 1) * fifthActual is always even, so the divisor is 0 and an
        // ArithmeticException ends onCreate. For example, actual 3 computes 2 * 3 % 2 = 0 and then
        // 3 / 0.
        Toast.makeText( null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0 ).show();
      }
      // Reached only after the first and fourth checks matched and each of the other checks
      // matched or was skipped for lack of a Context.
      super.onCreate( savedInstanceState );
      setStyle( 0, android.R.style.Theme_Material_Light_Dialog );
    }
    catch (Throwable th3)
    {
      // rethrow always throws; writing it as a throw expression lets the compiler see that this
      // path never falls through.
      throw rethrow( th3 );
    }
  }
 
  /**
   * Order matters: views are bound first, then listeners attached, then the presenter started, so
   * presenter callbacks such as setSubtitle find the fields already set.
   */
  @Override
  public View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState )
  {
    // Inflates by a numeric layout id, with attachToRoot false, because the dialog attaches the
    // returned view itself.
    View inflate = layoutInflater.inflate( 2131624407, viewGroup, false );
    subtitleTextView = (TextView) inflate.findViewById( R.id.subtitleTextView );
    brandingTextInputEditText = (TextInputEditText) inflate.findViewById( R.id.brandingTextInputEditText );
    progressBar = (ProgressBar) inflate.findViewById( R.id.progressBar );
    okButton = (Button) inflate.findViewById( R.id.ok );
    cancelButton = (Button) inflate.findViewById( R.id.cancel );
    initListeners();
    // Back presses and outside touches no longer dismiss the dialog, so it closes only when the
    // presenter calls closeView.
    setCancelable( false );
    // Starting the presenter here lets it set the title, subtitle and visibility as soon as the
    // widgets exist.
    userActionListener.start();
    return inflate;
  }
 
  private void initListeners()
  {
    // The lambdas call the public confirm and cancel, so code outside the button clicks can
    // trigger the same actions.
    okButton.setOnClickListener( view -> confirm() );
    cancelButton.setOnClickListener( view -> cancel() );
  }
 
  public void confirm()
  {
    // Reads the text at click time and hands it, with the registered listener, to the presenter;
    // this dialog does no validation of its own.
    userActionListener.confirm( brandingTextInputEditText.getText().toString(), brandingViewListener );
  }
 
  public void cancel()
  {
    // Only tells the presenter; dismissal happens when the presenter calls closeView.
    userActionListener.cancel();
  }
 
  @Override
  public void setTitle(String str)
  {
    // Unlike the other setters this runs on the calling thread, so it should be called from the UI
    // thread.
    getDialog().setTitle(str);
  }
 
  @Override
  public void setSubtitle( String str )
  {
    // Also runs directly on the caller's thread, and needs onCreateView to have bound
    // subtitleTextView first.
    subtitleTextView.setText( str );
  }
 
  public void registerBrandingViewListener( SetBrandingContract.BrandingView.BrandingViewListener listener )
  {
    // Replaces any earlier listener. Only the last one registered is passed on at confirm.
    brandingViewListener = listener;
  }

  @Override
  public void showToastMessage( String str )
  {
    // Posted to the UI thread because Toast must be shown from a thread with a Looper; the
    // presenter may call this from a worker thread.
    getActivity().runOnUiThread( () -> Toast.makeText( getActivity(), str, Toast.LENGTH_SHORT ).show() );
  }
 
  @Override
  public void closeView()
  {
    // Dismisses through DialogFragment, which also removes the fragment from its manager.
    dismiss();
  }
 
  @Override
  public void showInputText()
  {
    // Posted to the UI thread so the presenter can toggle visibility from any thread.
    getActivity().runOnUiThread( () -> brandingTextInputEditText.setVisibility( View.VISIBLE ) );
  }
 
  /** The body of showInputText's runnable (o.BrandingRunnable runs it). */
  public void _lambda$showInputText$3$com_prirero_android_branding_set_SetBrandingDialog()
  {
    // Sets visibility directly on the calling thread, with no runOnUiThread wrapper.
    brandingTextInputEditText.setVisibility( View.VISIBLE );
  }

  @Override
  public void hideInputText()
  {
    // GONE rather than INVISIBLE, so the layout reclaims the input's space.
    getActivity().runOnUiThread( () -> brandingTextInputEditText.setVisibility( View.GONE ) );
  }
 
  @Override
  public void showProgressBar()
  {
    // Visibility changes are posted to the UI thread like the other view updates.
    getActivity().runOnUiThread( () -> progressBar.setVisibility( View.VISIBLE ) );
  }
 
  @Override
  public void hideProgressBar()
  {
    getActivity().runOnUiThread( () -> progressBar.setVisibility( View.GONE ) );
  }
 
  @Override
  public void disableButtons()
  {
    // Both buttons are changed in one posted block, so the UI thread never shows only one of them
    // disabled.
    getActivity().runOnUiThread( () -> {
      okButton.setEnabled( false );
      cancelButton.setEnabled( false );
    } );
  }
 
  @Override
  public void enableButtons()
  {
    // The counterpart of disableButtons, which the presenter calls after an operation completes.
    getActivity().runOnUiThread( () -> {
      okButton.setEnabled( true );
      cancelButton.setEnabled( true );
    } );
  }
 
  /**
   * Lets tests supply their own listener instead of a RebrandingPresenter.
   */
  public static SetBrandingDialog newInstanceForTesting( SetBrandingContract.UserActionListener userActionListener )
  {
    return new SetBrandingDialog( userActionListener );
  }
 
  /**
   * Does not create a presenter. A fragment recreated by the system uses the no-arg constructor
   * and loses this injected listener.
   */
  public SetBrandingDialog( SetBrandingContract.UserActionListener userActionListener )
  {
    this.userActionListener = userActionListener;
  }

  public static final int stringKeyLength = 100;
  /**
   * keyChar, keyInt and keyLong feed the fixed XOR mask in decryptInto; changing any of them
   * changes every decrypted name.
   */
  private static char keyChar = '\u7b99';
  public static final byte[] stringTableEmpty = new byte[]{};
  
	public static final int stringTableOffset = 9;
  private static int keyInt = -1740466384;
  
  public static final int decodeSeed = 217;
  private static long keyLong = 1023693444532574000L;

  /**
   * Read by decodeTableString and indexed directly by onCreate to build the arguments for that
   * method.
   */
  public static final byte[] stringTable = new byte[]{};

  /**
   * Read by decodeInto and indexed by onCreate to build its arguments.
   */
  private static byte[] encodedStrings = new byte[]{};
  
  /**
   * Decrypts ciphertext into a String placed in plaintext[0], one output char per ciphertext char.
   * key and iv are cloned first, so the caller's arrays stay unchanged. Both are read at indices 0
   * to 3, so each needs at least four entries.
   */
  private static void decryptInto(char[] key, char[] ciphertext, 
      int saltOffset, char ivOffset, char[] iv, Object[] plaintext) 
  {
    CipherState state = new CipherState();
    char[] ivCleaned = (char[]) iv.clone();
    char[] keyCleaned = (char[]) key.clone();
    // The iv offset is XORed into the first iv entry and the salt offset is added to key entry 2,
    // so the same arrays give different output for different offsets.
    ivCleaned[0] = (char) (ivCleaned[0] ^ ivOffset );
    keyCleaned[2] = (char) (keyCleaned[2] + saltOffset);
    int plaintextLen = (int) ciphertext.length;
    char[] plaintextChar = new char[plaintextLen];
    
    for (state.index = 0; state.index < plaintextLen; state.index++) 
    {
      // X and Y walk the four key and iv slots in a rotating pattern. At index 0, X is 2 and Y is
      // 3; at index 1, X is 3 and Y is 0.
      int X = (int) ((state.index + 2) % 4);
      int Y = (int) (state.index + 3) % 4;
      // A multiply-with-carry style step: value = (iv * 32718 + carry) mod 65535, and the quotient
      // becomes the next carry. For example, iv 1 and carry 5 give (32718 + 5) % 65535 = 32723.
      state.value = (char) ((ivCleaned[state.index % 4] * 32718 + keyCleaned[X]) % 65535);
      keyCleaned[Y] = (char) ((ivCleaned[Y] * 32718 + keyCleaned[X]) / 65535);
      ivCleaned[Y] = state.value;
      // The long XOR expression is finally cast to char, so only its low 16 bits form the fixed
      // mask applied to every position.
      plaintextChar[state.index] = (char) (ivCleaned[Y] ^ ciphertext[state.index] ^ (keyLong ^ 0xe34e3c398429730L) ^ ((int) (keyInt ^ 0xe34e3c398429730L)) ^ ((char) (keyChar ^ 0xe34e3c398429730L)));
    }
    plaintext[0] = new String(plaintextChar);
  }

  // Builds a string from stringTable, starting at the given offsets.
  private static String decodeTableString( short first, short second, short third )
  {
    // Starts at value 119 - first, reads deltas from position 87 - second, and emits 31 - third
    // bytes. Each next byte is the previous value minus the table delta minus 14. For example,
    // start 100 and delta 5 give 100 - 5 - 14 = 81.
    int current = 119 - first;
    byte[] table = stringTable;
    int position = 87 - second;
    int length = 31 - third;
    byte[] decoded = new byte[length];
    int index;
    if (table == null)
    {
      int next = current + -position;
      position++;
      current = next - 14;
      index = 0;
    }
    else
    {
      index = 0;
    }
    while (true)
    {
      int next = index + 1;
      decoded[index] = (byte) current;
      // The length check comes after the write, so a length of 1 returns only the starting value
      // without reading the table. A length of 0 or less fails before any output.
      if (next == length)
      {
        // The hibyte constructor makes each char (0 << 8) | (b & 0xff), so bytes map to chars 0 to
        // 255.
        return new String( decoded, 0 );
      }
      byte delta = table[position];
      position++;
      current = current + -delta - 14;
      index = next;
    }
  }

  // Builds a string from stringTableEmpty, starting at the given offsets.
  private static String decodeStringFromEmptyTable( byte first, byte second, short third )
  {
    // Position is 24 - second * 20, length 21 - third * 16, and start value first * 12 + 107. Each
    // next byte adds the table delta and subtracts 18.
    int position = 24 - second * 20;
    int length = 21 - third * 16;
    int current = first * 12 + 107;
    byte[] table = stringTableEmpty;
    byte[] decoded = new byte[length];
    int index = -1;
    int last = length - 1;
    if (table == null)
    {
      current = current + position++ - 18;
    }
    while (true)
    {
      index++;
      decoded[index] = (byte) current;
      // The index is raised before the write, so last = length - 1 marks the final byte and the
      // string holds exactly length bytes.
      if (index == last)
      {
        return new String( decoded, 0 );
      }
      byte delta = table[position];
      position++;
      current = current + delta - 18;
    }
  }

  // Builds a string from encodedStrings and stores it in plaintext[0].
  private static void decodeInto( short first, int second, short third, Object[] plaintext )
  {
    // Position is third + 4, start value second + 97, and length first * 7 + 16. Each next byte
    // subtracts the table delta and 4, and the finished String goes to plaintext[0].
    int position = third + 4;
    int current = second + 97;
    int length = first * 7 + 16;
    byte[] table = encodedStrings;
    byte[] decoded = new byte[length];
    int last = length - 1;
    int index;
    if (table == null)
    {
      position++;
      index = 0;
      current = current - last - 4;
    }
    else
    {
      index = 0;
    }
    while (true)
    {
      decoded[index] = (byte) current;
      int next = index + 1;
      // The comparison uses the index just written, so the final byte is stored before the result
      // is built.
      if (index == last)
      {
        plaintext[0] = new String( decoded, 0 );
        return;
      }
      byte delta = table[position];
      position++;
      index = next;
      current = current - delta - 4;
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
  {
    // The unchecked cast is erased at run time, so any Throwable, including a checked one, leaves
    // unchanged while the compiler sees only an unchecked type. The declared RuntimeException
    // return type is what allows callers to write throw rethrow(e).
    throw (T) thrown;
  }
}
