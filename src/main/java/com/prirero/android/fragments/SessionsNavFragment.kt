/*
 * Shows conference sessions in a pager with one page per day, plus a search box and a filters menu
 * item that hide and show each other. onCreate first runs five integrity checks through
 * reflection. Each check reads a cached two-int array when its stored timestamp is still fresh, or
 * otherwise computes the array, stores it and stamps the time; a mismatch between the two ints
 * throws. onCreate then registers local broadcast receivers keyed on the nav doc id, and onDestroy
 * unregisters them under the same condition. onCreateView either builds a new pager adapter and
 * subscribes to the source loader, whose emissions feed LoadSessionsAction, or refills a recreated
 * view from the saved page snapshot; search text flows from the SearchView listeners into
 * navView.filterSessions and survives recreation through the saved instance state.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.Logger as AppLog
import o.ClassResolver
import o.DecodeState
import o.DatadogGlideModule as IntegrityViolation
import o.KeyboardUtils as KeyboardHelper
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.Observer as LiveDataObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcasts
import o.MainApplication
import androidx.core.view.MenuItemCompat as MenuItemHelper
import o.SessionsNavPresenter as SessionsNavView
import o.TemplateRenderer
import java.util.Collections
import java.util.LinkedList

/**
 * Extends FilterableNavFragment. navDoc, navView, filtersDocument, filtersMenuItem, trHelper and
 * sourceLoaderJob come from it and are not declared here.
 */
class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavView>() {

  /**
   * Holds the pager position captured in onStop. When it is non-null, onCreateView and
   * slideToCurrentDay return to this page instead of the page named by the start-page key.
   */
  protected var currentPage: Int? = null
  /**
   * Read-only snapshot of every page in the adapter, taken after each addInSessionPagesList call.
   * onCreateView uses it to refill the pager when the view is rebuilt while the fragment instance
   * survives.
   */
  var sessionPagesList: List<SessionPage>? = null
  protected var pagerAdapter: SessionsViewPagerAdapter? = null
  private var searchItem: MenuItem? = null
  var searchText: String? = null
  private var searchView: SearchView? = null
  /**
   * Rows for all days, appended by addSessionsInList and cleared on each loader emission.
   * onCreateView treats null as a first creation and picks the loading path on that basis.
   */
  internal var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null

  /**
   * Returns null because the content lives in the pager's child pages, not in one list owned by
   * this fragment.
   */
  override fun getRecyclerView(): RecyclerView? = null

  override fun providesOptionsMenu(): Boolean {
    return true
  }

  /**
   * Clears the selected filters and persists them through FiltersSaveCallback. Without a filters
   * document the broadcast is ignored.
   */
  private val clearFiltersReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (filtersDocument == null) return
      filtersDocument!!.clearSelectedFilters()
      FiltersSaveCallback(this@SessionsNavFragment).execute()
    }
  }

  private val clearSearchReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      clearSearch()
    }
  }

  /**
   * Needs initSearchView to have run first, because searchView is dereferenced with !!. Iconifying
   * the view also collapses the query field.
   */
  fun clearSearch() {
    searchText = ""
    searchView!!.setIconified(true)
  }

  /**
   * The integrity checks run before super.onCreate, so a failing check stops creation before any
   * fragment state or receiver is set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Integrity checks: each one reads a cached pair of values (refreshing it when missing or stale) and compares them
    val clockClassOut = arrayOfNulls<Any>(1)
    // The clock class and method names deciphered here serve every freshness test and every
    // timestamp refresh below. The second argument sets how many deciphered chars form the name.
    decryptString(charArrayOf(), 22 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L), clockClassOut)
    val clockClassName = clockClassOut[0] as String
    val clockMethodOut = arrayOfNulls<Any>(1)
    decryptString(charArrayOf(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 15, clockMethodOut)
    val clockMethodName = clockMethodOut[0] as String
    // These are set inside the first check (46 and 46 ushr 1 = 23) and reused by later
    // decodeFromFieldTable calls, so the first check must run before the others.
    var nameLength: Byte = 0
    var nameOffset: Byte = 0

    // The cache counts as fresh when the stored timestamp is not -1 and, plus 1941, still reaches
    // the clock's current reading. For example, stored 1000 against a reading of 2500 gives 2941
    // >= 2500, so it is fresh; a reading of 3000 makes it stale.
    val firstCacheValid = try {
      val holder = ClassResolver.resolve(
        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 67,
        3 - Gravity.getAbsoluteGravity(0, 0),
        (49983 - (Process.getThreadPriority(0) + 20 shr 6)).toChar()
      ) as Class<*>
      val first = fieldTable[30]
      nameLength = 46
      nameOffset = (nameLength.toInt() ushr 1).toByte()
      val timestamp = holder.getField(decodeFromFieldTable(first, nameLength.toInt(), nameOffset)).getLong(null)
      timestamp != -1L &&
        timestamp + 1941L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
    } catch (e: Exception) {
      // Any reflection failure, including a missing field or a bad cast, surfaces as a bare
      // RuntimeException with no cause attached.
      throw RuntimeException()
    }
    // On the fresh path the cached array is read from a static field of another resolved class,
    // and nothing is recomputed.
    val firstCheck: Array<*> = if (firstCacheValid) {
      (ClassResolver.resolve(
        Color.alpha(0) + 67,
        2 - Process.getGidForName(""),
        (Color.argb(0, 0, 0, 0) + 49983).toChar()
      ) as Class<*>).getField(decodeFromFieldTable(fieldTable[33], fieldTable[84].toInt(), 83)).get(null) as Array<*>
    } else {
      // Creates an object through a no-arg constructor for the seed call below. Rethrowing e.cause
      // unwraps the InvocationTargetException that reflection wraps around the constructor's own
      // exception.
      val instance = try {
        (ClassResolver.resolve(
          View.MeasureSpec.getMode(0) + 127,
          57 - (Process.myTid() shr 22),
          (KeyEvent.keyCodeFromString("") + 22829).toChar()
        ) as Class<*>).getDeclaredConstructor().newInstance()
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // A static method of a resolved class turns the new instance into an Int that becomes the
      // expected value.
      val seed = try {
        (ClassResolver.resolve(
          66 - TextUtils.lastIndexOf("", '0', 0),
          (Process.myPid() shr 22) + 3,
          (49983 - KeyEvent.normalizeMetaState(0)).toChar()
        ) as Class<*>).getMethod(
          decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset),
          ClassResolver.resolve(
            Color.alpha(0) + 70,
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 24,
            (23014 - ImageFormat.getBitsPerPixel(0)).toChar()
          ) as Class<*>
        ).invoke(null, instance) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // The result is two one-element int arrays, [0] and [seed]. On this path the comparison
      // below passes only when seed is 0; a seed of 5 gives actual 0 against expected 5 and
      // triggers the failure branch.
      val values = arrayOf<Any?>(IntArray(1), IntArray(1))
      (values[0] as IntArray)[0] = 0
      (values[1] as IntArray)[0] = seed
      (ClassResolver.resolve(
        TextUtils.indexOf("", '0') + 68,
        TextUtils.getTrimmedLength("") + 3,
        (49983 - View.getDefaultSize(0, 0)).toChar()
      ) as Class<*>).getField(decodeFromFieldTable(fieldTable[33], fieldTable[84].toInt(), 83)).set(null, values)
      // The timestamp is written only after the values are stored, so a failure while storing
      // leaves the old timestamp and the cache stays stale.
      val now = try {
        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      (ClassResolver.resolve(
        67 - TextUtils.getOffsetBefore("", 0),
        3 - (ViewConfiguration.getPressedStateDuration() shr 16),
        ((Process.myTid() shr 22) + 49983).toChar()
      ) as Class<*>).getField(decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset)).set(null, now)
      values
    }
    // Index 1 holds the expected value and index 0 the actual one, on both the cached and the
    // fresh path.
    val firstExpected = (firstCheck[1] as IntArray)[0]
    val firstActual = (firstCheck[0] as IntArray)[0]
    if (firstActual != firstExpected) {
      IntegrityViolation(firstActual, firstExpected, 4096)
      // The !! on a null Int throws NullPointerException while the Toast's argument is evaluated,
      // so no Toast appears and onCreate ends here.
      Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
    }

    // This check sits in a labelled run block, so return@secondCheck can skip the rest of the
    // check, including the cache write, when no context is available.
    run secondCheck@{
      val cacheValid = try {
        val offset = 93 - ImageFormat.getBitsPerPixel(0)
        val minVolume = AudioTrack.getMinVolume()
        val holder = ClassResolver.resolve(
          offset,
          (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 17,
          View.resolveSizeAndState(0, 0, 0).toChar()
        ) as Class<*>
        val first = fieldTable[65]
        val second = fieldTable[43]
        // The field name comes from fieldTable[65] and fieldTable[43], with the offset code being
        // the second byte plus 4. The same triple later names the field where this check's
        // timestamp is written.
        val timestamp = holder.getField(decodeFromFieldTable(first, second.toInt(), (second + 4).toByte())).getLong(null)
        timestamp != -1L &&
          timestamp + 1919L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      // When fresh, the cached array is read from the static field whose name is decoded from
      // fieldTable[15] and fieldTable[34] - 1.
      val check: Array<*> = if (cacheValid) {
        val offset = Gravity.getAbsoluteGravity(0, 0) + 94
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        (ClassResolver.resolve(
          offset,
          18 - globalActionKeyTimeout.compareTo(0L),
          (MotionEvent.axisFromString("") + 1).toChar()
        ) as Class<*>).getField(
          decodeFromFieldTable(fieldTable[15], (fieldTable[34] - 1).toByte().toInt(), 80)
        ).get(null) as Array<*>
      } else {
        // Both the class and its static no-arg method that supply a Context are named by
        // deciphered strings. The application context is used in place of whatever context is
        // returned.
        val complexToFloat = TypedValue.complexToFloat(0)
        val contextClassOut = arrayOfNulls<Any>(1)
        decryptString(
          charArrayOf(),
          26 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1),
          contextClassOut
        )
        val contextClass = Class.forName(contextClassOut[0] as String)
        val length = PointF.length(0f, 0f)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decryptString(charArrayOf(), (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 18, contextMethodOut)
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        // With no context the whole check is skipped: no values are computed and no timestamp is
        // stored, so the next run tries again.
        if (context == null) return@secondCheck
        // The identity Int comes from a static method named through nameTable, which is given this
        // fragment as its only argument.
        val identity = try {
          val classCode = nameTable[25]
          val classOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(classCode.toInt(), classCode.toInt(), classCode, classOut)
          val identityClass = Class.forName(classOut[0] as String)
          val methodOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(nameTable[25].toInt(), nameTable[31].toInt(), nameTable[7], methodOut)
          identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The check array comes from a static method given the application context and the
        // identity, and it is stored in the same field the fresh path reads.
        val values = try {
          (ClassResolver.resolve(
            TextUtils.getOffsetAfter("", 0) + 94,
            17 - View.getDefaultSize(0, 0),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
          ) as Class<*>).getMethod(
            decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset),
            Context::class.java,
            Int::class.javaPrimitiveType
          ).invoke(null, context, identity) as Array<*>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        (ClassResolver.resolve(
          (Process.getThreadPriority(0) + 20 shr 6) + 94,
          TextUtils.getCapsMode("", 0, 0) + 17,
          ExpandableListView.getPackedPositionType(0L).toChar()
        ) as Class<*>).getField(
          decodeFromFieldTable(fieldTable[15], (fieldTable[34] - 1).toByte().toInt(), 80)
        ).set(null, values)
        val now = try {
          Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val first = fieldTable[65]
        val second = fieldTable[43]
        (ClassResolver.resolve(
          94 - View.combineMeasuredStates(0, 0),
          View.resolveSizeAndState(0, 0, 0) + 17,
          (Process.myTid() shr 22).toChar()
        ) as Class<*>).getField(decodeFromFieldTable(first, second.toInt(), (second + 4).toByte())).set(null, now)
        // The values are returned only after both the array and the timestamp have been stored.
        values
      }
      val expected = (check[1] as IntArray)[0]
      val actual = (check[0] as IntArray)[0]
      if (actual != expected) {
        // On mismatch this check fails the same way as the first one, except for the code passed
        // to IntegrityViolation.
        IntegrityViolation(actual, expected, 512)
        Toast.makeText(null, actual + (null as Int?)!!, 1).show()
      }
    }

    // This check follows the same cache, compute and store pattern, with 1984 as its freshness
    // margin. Its timestamp field name reuses nameLength and nameOffset from the first check.
    run thirdCheck@{
      val cacheValid = try {
        val offset = 94 - TextUtils.getOffsetAfter("", 0)
        val size = 17 - (KeyEvent.getMaxKeyCode() shr 16)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val timestamp = (ClassResolver.resolve(
          offset,
          size,
          (elapsedRealtimeNanos.compareTo(0L) - 1).toChar()
        ) as Class<*>).getField(decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset)).getLong(null)
        timestamp != -1L &&
          timestamp + 1984L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val check: Array<*> = if (cacheValid) {
        val maxVolume = AudioTrack.getMaxVolume()
        val holder = ClassResolver.resolve(
          95 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
          17 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
          Color.alpha(0).toChar()
        ) as Class<*>
        // The start argument is fieldTable[43] with bits 0x36 set, truncated to a byte. The same
        // expression names the field written on the fresh path.
        val first = fieldTable[43]
        holder.getField(
          decodeFromFieldTable(first, (first.toInt() or 0x36).toByte().toInt(), fieldTable[43])
        ).get(null) as Array<*>
      } else {
        val contextClassOut = arrayOfNulls<Any>(1)
        decryptString(charArrayOf(), MotionEvent.axisFromString("") + 27, contextClassOut)
        val contextClass = Class.forName(contextClassOut[0] as String)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decryptString(charArrayOf(), Process.getGidForName("") + 19, contextMethodOut)
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        // As in the second check, a missing context skips the check and leaves its cache
        // untouched.
        if (context == null) return@thirdCheck
        val identity = try {
          val classCode = nameTable[25]
          val classOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(classCode.toInt(), classCode.toInt(), classCode, classOut)
          val identityClass = Class.forName(classOut[0] as String)
          val methodOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(nameTable[25].toInt(), nameTable[31].toInt(), nameTable[7], methodOut)
          identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The array-producing method is named from fieldTable[33], fieldTable[84] and 83, the same
        // triple that names the fourth check's timestamp field.
        val values = try {
          val offset = TextUtils.getCapsMode("", 0, 0) + 94
          val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
          (ClassResolver.resolve(
            offset,
            17 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
            Color.red(0).toChar()
          ) as Class<*>).getMethod(
            decodeFromFieldTable(fieldTable[33], fieldTable[84].toInt(), 83),
            Context::class.java,
            Int::class.javaPrimitiveType
          ).invoke(null, context, identity) as Array<*>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val offset = 93 - TextUtils.indexOf("", '0', 0, 0)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val holder = ClassResolver.resolve(
          offset,
          18 - elapsedCpuTime.compareTo(0L),
          View.MeasureSpec.getMode(0).toChar()
        ) as Class<*>
        val first = fieldTable[43]
        holder.getField(
          decodeFromFieldTable(first, (first.toInt() or 0x36).toByte().toInt(), fieldTable[43])
        ).set(null, values)
        val now = try {
          Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        (ClassResolver.resolve(
          (ViewConfiguration.getLongPressTimeout() shr 16) + 94,
          ExpandableListView.getPackedPositionGroup(0L) + 17,
          KeyEvent.getDeadChar(0, 0).toChar()
        ) as Class<*>).getField(decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset)).set(null, now)
        values
      }
      val expected = (check[1] as IntArray)[0]
      val actual = (check[0] as IntArray)[0]
      if (actual != expected) {
        IntegrityViolation(actual, expected, 4)
        // The read index actual * last % 2 - 1 is always -1 because the product of two consecutive
        // ints is even, so the read throws ArrayIndexOutOfBoundsException. For example, actual 3
        // gives 3 * 2 % 2 - 1 = -1. A negative actual already fails when the array is created, and
        // 0 fails at the write to markers[-1].
        val markers = IntArray(actual)
        val last = actual - 1
        markers[last] = 1
        Toast.makeText(null, markers[actual * last % 2 - 1], 1).show()
      }
    }

    // Unlike the second, third and fifth checks, this one needs no Context and cannot be skipped;
    // it always produces a check array or throws.
    val fourthCacheValid = try {
      val holder = ClassResolver.resolve(
        94 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 17,
        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
      ) as Class<*>
      val timestamp = holder.getField(decodeFromFieldTable(fieldTable[33], fieldTable[84].toInt(), 83)).getLong(null)
      timestamp != -1L &&
        timestamp + 1950L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
    } catch (e: Exception) {
      throw RuntimeException()
    }
    val fourthCheck: Array<*> = if (fourthCacheValid) {
      val offset = TextUtils.indexOf("", '0', 0) + 95
      val size = 17 - (Process.getThreadPriority(0) + 20 shr 6)
      val uptimeMillis = SystemClock.uptimeMillis()
      val holder = ClassResolver.resolve(offset, size, (uptimeMillis.compareTo(0L) - 1).toChar()) as Class<*>
      val first = fieldTable[43]
      // The start here is fieldTable[43] with bits 0x2a set, and the offset code is fieldTable[1]
      // + 1. The fresh path writes the same field.
      holder.getField(
        decodeFromFieldTable(first, (first.toInt() or 0x2a).toByte().toInt(), (fieldTable[1] + 1).toByte())
      ).get(null) as Array<*>
    } else {
      val identity = try {
        val classCode = nameTable[25]
        val classOut = arrayOfNulls<Any>(1)
        decodeFromNameTable(classCode.toInt(), classCode.toInt(), classCode, classOut)
        val identityClass = Class.forName(classOut[0] as String)
        val methodOut = arrayOfNulls<Any>(1)
        decodeFromNameTable(nameTable[25].toInt(), nameTable[31].toInt(), nameTable[7], methodOut)
        identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // The static method here takes only the identity Int.
      val values = try {
        val offset = 94 - ExpandableListView.getPackedPositionType(0L)
        val size = 17 - Color.red(0)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        (ClassResolver.resolve(
          offset,
          size,
          (elapsedRealtimeNanos.compareTo(0L) - 1).toChar()
        ) as Class<*>).getMethod(
          decodeFromFieldTable(fieldTable[30], nameLength.toInt(), nameOffset),
          Int::class.javaPrimitiveType
        ).invoke(null, identity) as Array<*>
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val holder = ClassResolver.resolve(
        View.MeasureSpec.makeMeasureSpec(0, 0) + 94,
        16 - Process.getGidForName(""),
        KeyEvent.normalizeMetaState(0).toChar()
      ) as Class<*>
      val first = fieldTable[43]
      holder.getField(
        decodeFromFieldTable(first, (first.toInt() or 0x2a).toByte().toInt(), (fieldTable[1] + 1).toByte())
      ).set(null, values)
      val now = try {
        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      (ClassResolver.resolve(
        94 - View.combineMeasuredStates(0, 0),
        17 - (ViewConfiguration.getPressedStateDuration() shr 16),
        TextUtils.getOffsetAfter("", 0).toChar()
      ) as Class<*>).getField(decodeFromFieldTable(fieldTable[33], fieldTable[84].toInt(), 83)).set(null, now)
      values
    }
    val fourthExpected = (fourthCheck[1] as IntArray)[0]
    val fourthActual = (fourthCheck[0] as IntArray)[0]
    if (fourthActual != fourthExpected) {
      // The cast requires the check array to have a String as its third element; otherwise a
      // ClassCastException or index exception is thrown before the RuntimeException.
      ArrayList<Any?>().add(fourthCheck[2] as String)
      // A mismatch throws a RuntimeException whose message is the actual value.
      throw RuntimeException(fourthActual.toString())
    }

    // The fifth check uses 1989 as its margin and skips itself like the second and third checks
    // when no context is found.
    run fifthCheck@{
      val cacheValid = try {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val holder = ClassResolver.resolve(
          elapsedRealtime.compareTo(0L) + 110,
          15 - TextUtils.indexOf("", '0'),
          TextUtils.indexOf("", "").toChar()
        ) as Class<*>
        val first = fieldTable[65]
        val second = fieldTable[43]
        val timestamp = holder.getField(decodeFromFieldTable(first, second.toInt(), (second + 4).toByte())).getLong(null)
        timestamp != -1L &&
          timestamp + 1989L >= Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val check: Array<*> = if (cacheValid) {
        val offset = MotionEvent.axisFromString("") + 112
        val size = 16 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val holder = ClassResolver.resolve(offset, size, (zoomControlsTimeout.compareTo(0L) - 1).toChar()) as Class<*>
        val first = fieldTable[43]
        holder.getField(
          decodeFromFieldTable(first, (first.toInt() or 0x36).toByte().toInt(), fieldTable[43])
        ).get(null) as Array<*>
      } else {
        val contextClassOut = arrayOfNulls<Any>(1)
        decryptString(charArrayOf(), 26 - (ViewConfiguration.getTouchSlop() shr 8), contextClassOut)
        val contextClass = Class.forName(contextClassOut[0] as String)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decryptString(charArrayOf(), TextUtils.lastIndexOf("", '0') + 19, contextMethodOut)
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) return@fifthCheck
        val identity = try {
          val classCode = nameTable[25]
          val classOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(classCode.toInt(), classCode.toInt(), classCode, classOut)
          val identityClass = Class.forName(classOut[0] as String)
          val methodOut = arrayOfNulls<Any>(1)
          decodeFromNameTable(nameTable[25].toInt(), nameTable[31].toInt(), nameTable[7], methodOut)
          identityClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The target class and method are rebuilt from memberTable, with the method code being the
        // negated byte. The first parameter type is rebuilt from nameTable and the other two are
        // int; the call passes the context, the identity and 4.
        val values = try {
          val classCode = memberTable[61]
          val targetClass = Class.forName(decodeFromMemberTable(classCode, classCode, classCode))
          val methodCode = (-memberTable[14]).toByte()
          val methodName = decodeFromMemberTable(methodCode, methodCode, methodCode)
          val parameterTypes = arrayOfNulls<Class<*>>(3)
          val typeCode = nameTable[7]
          val typeStart = nameTable[32]
          val typeOut = arrayOfNulls<Any>(1)
          // The length argument is the type code with bits 0x24 set, and the start byte is
          // nameTable[32].
          decodeFromNameTable(typeCode.toInt(), (typeCode.toInt() or 0x24).toByte().toInt(), typeStart, typeOut)
          parameterTypes[0] = Class.forName(typeOut[0] as String)
          parameterTypes[1] = Int::class.javaPrimitiveType
          parameterTypes[2] = Int::class.javaPrimitiveType
          targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, identity, 4) as Array<*>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val holder = ClassResolver.resolve(
          (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 111,
          AndroidCharacter.getMirror('0').code - 32,
          (ViewConfiguration.getTouchSlop() shr 8).toChar()
        ) as Class<*>
        val first = fieldTable[43]
        holder.getField(
          decodeFromFieldTable(first, (first.toInt() or 0x36).toByte().toInt(), fieldTable[43])
        ).set(null, values)
        val now = try {
          Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val offset = 111 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val size = ExpandableListView.getPackedPositionType(0L) + 16
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val timestampHolder = ClassResolver.resolve(
          offset,
          size,
          packedPositionForGroup.compareTo(0L).toChar()
        ) as Class<*>
        val timestampFirst = fieldTable[65]
        val timestampSecond = fieldTable[43]
        timestampHolder.getField(
          decodeFromFieldTable(timestampFirst, timestampSecond.toInt(), (timestampSecond + 4).toByte())
        ).set(null, now)
        values
      }
      val expected = (check[1] as IntArray)[0]
      val actual = (check[0] as IntArray)[0]
      // On mismatch, two static methods with the names shown are called on resolved classes, each
      // given the check array, and their results are collected in a list.
      if (actual != expected) {
        val list = ArrayList<Any?>()
        val firstResult = try {
          (ClassResolver.resolve(
            ImageFormat.getBitsPerPixel(0) + 1173,
            TextUtils.lastIndexOf("", '0', 0, 0) + 23,
            (Color.rgb(0, 0, 0) + 16777216).toChar()
          ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, check)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        list.add(firstResult)
        val secondResult = try {
          (ClassResolver.resolve(
            (Process.myTid() shr 22) + 1172,
            22 - ExpandableListView.getPackedPositionGroup(0L),
            View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
          ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, check)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        list.add(secondResult)
        // The divisor (actual - 1) * actual % 2 is always 0, since the product of consecutive ints
        // is even, so this line throws ArithmeticException. For example, actual 7 gives 6 * 7 = 42
        // and 42 % 2 = 0.
        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
      }
    }

    super.onCreate(savedInstanceState)
    val context = MainApplication.getInstance()
    // Restores the query saved by onSaveInstanceState. showSearchTextIfNecessary later pushes it
    // into the SearchView once the menu exists.
    if (savedInstanceState != null) {
      searchText = savedInstanceState.getString(SAVED_SEARCH_QUERY)
    }
    // Both receivers are registered only for a nav doc with an id. The actions are the id plus a
    // suffix, so each nav doc listens only to its own broadcasts, and onDestroy unregisters under
    // the same id check.
    if (navDoc!!.id != null) {
      val filter = IntentFilter(navDoc!!.id + "doc_of_filters_with_choices")
      LocalBroadcasts.getInstance(context).registerReceiver(clearFiltersReceiver, filter)

      val clearSearchFilter = IntentFilter(
        navDoc!!.id + "clear_search_broadcast"
      )
      LocalBroadcasts.getInstance(context).registerReceiver(clearSearchReceiver, clearSearchFilter)
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    val rootView = inflateFragmentView(inflater, container, R.layout.fragment_sessions_nav)

    SessionsNavView(this, navDoc, rootView)

    // A null row list means no data has been loaded into this fragment instance, so a new adapter
    // is built and loading starts.
    if (allDaysSessionData == null) {
      pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, MainApplication.getInstance(), navDoc)

      pagerAdapter!!.notifyDataSetChanged()
      navView?.pagerAdapter = pagerAdapter

      navView?.setupPager()
      navView?.views?.pager?.setCurrentItem(0)

      val lifecycleScope = viewLifecycleOwner.lifecycle.coroutineScope
      // Loads the sessions and refills the pager whenever the data source emits
      val loadSessions: suspend CoroutineScope.() -> Unit = loadSessions@{
        // The block ends quietly when there is no source loader. For the home screen it waits the
        // configured preload delay before loading.
        val sourceLoader = navDoc?.sourceLoader ?: return@loadSessions
        if (isHome && sourceLoader.delayedPreloadManager.isPreloadDelayed()) {
          delay(sourceLoader.configurationManager.getPreloadDelay())
        }
        // A null flow from load() means nothing is observed. Errors in the flow are swallowed by
        // the empty catch, so a failed load leaves the current pages in place.
        sourceLoader.load<List<Map<String, Any?>>>()
          ?.catch { }
          ?.let { it.asLiveData() }
          ?.observe(viewLifecycleOwner, LiveDataObserver<List<Map<String, Any?>>> { rows ->
            allDaysSessionData?.clear()
            pagerAdapter?.clear()
            lifecycle.coroutineScope.launch {
              LoadSessionsAction(this@SessionsNavFragment, rows)()
            }
          })
      }
      // launchWhenStarted runs the block only while the view lifecycle is at least started. The
      // job is kept so that the base fragment can reach it later.
      sourceLoaderJob = lifecycleScope.launchWhenStarted(loadSessions)

      navView?.refreshPages()

    } else if (sessionPagesList != null) {
      navView?.pagerAdapter = pagerAdapter
      pagerAdapter!!.clear()
      addInPagerList(sessionPagesList!!)
      navView?.refreshPages()
      if (currentPage != null) {
        // currentPage is non-null here, so slideToCurrentDay jumps straight to it without
        // animation before setCurrentItem sets it again with the default scrolling.
        slideToCurrentDay(navDoc!!.renderInfo.paginationTemplates)
        navView?.views?.pager?.setCurrentItem(currentPage!!)
      }
    }

    return navView?.getContentView()
  }

  /**
   * The snapshot copies the adapter's entire page list into a LinkedList wrapped as unmodifiable.
   * It therefore holds all pages added so far, not just this batch, and later adapter changes
   * don't alter it.
   */
  internal fun addInSessionPagesList(sessions: List<SessionPage>) {
    if (sessionPagesList == null) {
      sessionPagesList = ArrayList()
    }
    addInPagerList(sessions)
    sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.sessionPages))
  }

  private fun addInPagerList(sessions: List<SessionPage>) {
    pagerAdapter!!.addList(sessions)
  }

  /**
   * A null argument throws at the !!. Callers must pass a list, which may be empty.
   */
  fun addSessionsInList(baseRowInfos: List<BaseSessionRowInfo>?) {
    if (allDaysSessionData == null) {
      allDaysSessionData = ArrayList()
    }
    allDaysSessionData!!.addAll(baseRowInfos!!)
  }

  override fun setNavMenu() {
    val menu = inflateMenu(R.menu.menu_nav_activity) ?: return

    // A missing nav doc counts as not searchable, so the search item is hidden and no SearchView
    // is set up.
    val searchOption = if (navDoc != null) navDoc!!.isSearchable else false
    addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))

    searchItem = menu.findItem(R.id.menu_search)
    Themer.tintMenuItem(searchItem, ContrastModeColor.Primary)
    if (!searchOption) searchItem?.setVisible(false)

    if (searchOption) {
      // When the menu has no search item, the method returns here and the final menu tint is
      // skipped.
      searchItem ?: return
      searchItem!!.setTitle(trHelper.translate("general.search"))
      val fragment = this
      MenuItemHelper.setOnActionExpandListener(searchItem, object :
        MenuItemHelper.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          return true
        }

        // Collapsing the search item clears the session filter, but only while the fragment has a
        // view for navView to update.
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          if (fragment.view != null) {
            navView?.filterSessions("")
          }
          return true
        }
      })

      initSearchView()
    }

    Themer.tintMenu(menu, ContrastModeColor.Primary)
  }

  private fun initSearchView() {

    searchView = MenuItemHelper.getActionView(searchItem) as SearchView
    Themer.tintSearchView(searchView, ContrastModeColor.Primary)
    // The IME flag is ORed into the existing options, so flags already set on the SearchView are
    // kept while full-screen extract editing is turned off.
    searchView!!.setInputType(131248)
    var extOptions = searchView!!.getImeOptions()
    extOptions = extOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    searchView!!.setImeOptions(extOptions)

    // Listeners must be attached before showSearchTextIfNecessary, because its submitting setQuery
    // fires onQueryTextSubmit, which applies the saved filter.
    addListeners()

    showSearchTextIfNecessary()


  }


  fun addListeners() {
    // Opening the search hides the filters item, and closing it brings that item back. Returning
    // false from the close listener lets the SearchView carry out its normal collapse.
    searchView!!.setOnSearchClickListener { view -> hideFilterMenuItem() }

    searchView!!.setOnCloseListener {
      showFilterMenuItem()
      false
    }

    searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Submit and text change both store the text and filter the sessions; submit also hides the
      // keyboard. Filtering is skipped while the fragment has no view, but the text is still kept.
      override fun onQueryTextSubmit(query: String): Boolean {
        KeyboardHelper.hideKeyboard(activity)
        searchText = query
        if (view != null) {
          navView?.filterSessions(searchText)
        }
        return true
      }

      override fun onQueryTextChange(newText: String): Boolean {
        searchText = newText
        if (view != null) {
          navView?.filterSessions(searchText)

        }
        return true
      }

    })

    // Losing focus hides the keyboard for the view that held focus, using the application context.
    searchView!!.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        KeyboardHelper.hideKeyboardFrom(MainApplication.getInstance().applicationContext, view)
      }
    })

  }

  /**
   * An empty or null query leaves the SearchView collapsed. A stored query is submitted, expanded
   * and focused, and the filters item is hidden to match the open search.
   */
  fun showSearchTextIfNecessary() {
    if (!TextUtils.isEmpty(searchText)) {
      searchView!!.setQuery(searchText, true)
      searchView!!.setIconified(false)
      searchView!!.requestFocus()

      hideFilterMenuItem()
    }
  }

  fun hideFilterMenuItem() {
    if (filtersMenuItem.isVisible) {
      filtersMenuItem.setVisible(false)
    }
  }

  fun showFilterMenuItem() {
    // The filters item comes back only when a filters document exists.
    if (!filtersMenuItem.isVisible && filtersDocument != null) {
      filtersMenuItem.setVisible(true)
    }
  }

  /**
   * Clears any active session filter before the menu is torn down, so the pages don't stay
   * filtered without a visible query.
   */
  override fun onDestroyOptionsMenu() {
    if (view != null) {
      navView?.filterSessions("")
    }

    super.onDestroyOptionsMenu()
  }

  override fun onStop() {
    super.onStop()
    // The page is captured on stop so that a later onCreateView can restore it; it is null if the
    // pager isn't available.
    currentPage = navView?.views?.pager?.currentItem
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only a non-empty query is saved, so an empty one restores as null.
    if (!TextUtils.isEmpty(searchText)) {
      outState.putString(SAVED_SEARCH_QUERY, searchText)
    }
  }

  /**
   * Unregisters under the same id condition that onCreate used to register. navDoc must still be
   * non-null here because of the !!.
   */
  override fun onDestroy() {
    if (navDoc!!.id != null) {
      LocalBroadcasts.getInstance(MainApplication.getInstance())
        .unregisterReceiver(clearFiltersReceiver)
      LocalBroadcasts.getInstance(MainApplication.getInstance())
        .unregisterReceiver(clearSearchReceiver)
    }
    super.onDestroy()
  }

  override fun onReloadTriggered() {
    navDoc?.sourceLoader?.let {
      it.reload()
    }
  }

  /**
   * A remembered page takes priority. Otherwise the start-page key template is rendered with empty
   * render values and the matching page is shown. Any rendering failure is logged and leaves the
   * pager where it is.
   */
  internal fun slideToCurrentDay(pagination: NavDoc.RenderInfo.PaginationTemplates) {
    if (currentPage != null) {
      navView?.views?.pager?.setCurrentItem(
        currentPage!!,
        false
      )
    } else {
      try {
        val pageKey = TemplateRenderer.render(pagination.startPageKey, RenderValues())
        val pageIndex = getPageFromKey(pageKey)
        // getPageFromKey returns 0 for an unknown key, so an unmatched key lands on the first
        // page.
        if (pageIndex >= 0) {
          navView?.views?.pager?.setCurrentItem(
            pageIndex,
            false
          )
        }
      } catch (e: Exception) {
        AppLog.log(
          "Unable to find startpage key, no changes done to mActivationsAdapter"
        )
      }
    }
  }

  /**
   * Scans the pages in order and returns the first index whose key equals the given key. For pages
   * with keys a, b and c, key b gives 1 and key z gives 0; no adapter or no pages also gives 0.
   */
  private fun getPageFromKey(key: String): Int {
    if (pagerAdapter == null || pagerAdapter!!.sessionPages == null || pagerAdapter!!.sessionPages.size == 0) {
      return 0
    }

    for (i in 0..pagerAdapter!!.sessionPages.size - 1) {
      if (key == pagerAdapter!!.sessionPages[i].key) return i
    }
    return 0
  }

  fun getFiltersMenuItem(): MenuItem? {
    return filtersMenuItem
  }

  /**
   * These setters assign the inherited menu item, filters document and search view directly,
   * without the visibility or listener setup done in setNavMenu.
   */
  fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
    this.filtersMenuItem = filtersMenuItem
  }

  fun setFilterDocument(filterDocument: FiltersDocument?) {
    filtersDocument = filterDocument
  }

  fun setSearchView(searchView: SearchView?) {
    this.searchView = searchView
  }

  /**
   * Equality, hashCode, compareTo and toString all use only the key. Two pages with the same key
   * are equal even when their titles or rows differ.
   */
  class SessionPage(
    @JvmField internal val key: String,
    @JvmField val title: String,
    values: List<BaseRowInfo>
  ) : Comparable<SessionPage> {
    /**
     * The rows are the passed list cast to MutableList, not a copy, so changes made through either
     * reference show in both.
     */
    @JvmField
    val rowInfos: MutableList<BaseRowInfo> = values as MutableList<BaseRowInfo>

    override fun hashCode(): Int {
      return key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false
      val that = other as SessionPage
      return key == that.key
    }

    override fun toString(): String {
      return key
    }

    /**
     * Keys are compared as strings in lexicographic order, so when pages are sorted a key of 10
     * comes before a key of 9.
     */
    override fun compareTo(other: SessionPage): Int {
      return key.compareTo(other.key)
    }
  }

  /**
   * Turns a flat list of session rows into pages, one per distinct pagination value, with titles
   * rendered from the page-title template.
   */
  class SessionGroupSource(
    private val sessionRows: List<BaseSessionRowInfo>?,
    private val pageTitle: String
  ) {

    /**
     * groupBy keeps the first-seen order of keys, but the result is then sorted by key through
     * SessionPage.compareTo. A null row list gives null rather than an empty list.
     */
    fun groupIntoPages(): List<SessionPage>? {
      // Group the rows by their page key
      val groups = sessionRows?.groupBy {
        it.paginationValue
      }

      return groups?.map {
        // The first row of the group provides the values for the page title
        val timetableRowInfoSource = it.value.iterator().next().renderValues
        // Add the key to the render values
        timetableRowInfoSource.put("key", it.key)
        // Render the title string
        val title = TemplateRenderer.render(pageTitle, timetableRowInfoSource)
        // Create a page out of it
        SessionPage(it.key, title, it.value)
      }?.sorted()
    }
  }

  /**
   * Links each agenda type string to the row render type used to draw sessions of that kind.
   */
  enum class SessionType(@JvmField val type: String, @JvmField val rowRenderType: RowRenderType) {
    Regular("regular", RowRenderType.RegularSession2Row),
    Master("master", RowRenderType.MasterSession2Row),
    Track("track", RowRenderType.TrackSession2Row);

    fun typeName(): String {
      return type
    }

    companion object {

      @JvmStatic
      fun fromRowRenderType(renderType: RowRenderType?): SessionType {
        if (renderType != null) {
          for (type in values()) {
            if (type.rowRenderType === renderType) return type
          }
        }
        return Regular
      }

      @JvmStatic
      fun fromRow(rowObject: Map<String, *>): SessionType {
        val type = rowObject[AGENDA_TYPE] as String?
        if (type != null) {
          for (sessionType in values()) {
            if (sessionType.type.equals(type, ignoreCase = true)) return sessionType
          }
        }
        return Regular
      }
    }
  }

  companion object {
    private const val SAVED_SEARCH_QUERY = "search_query"
    private const val FIRST_PAGE_POSITION = 0
    const val AGENDA_TYPE = "agenda_type"

    // Byte tables from which the reflected class, method and field names are rebuilt
    @JvmField
    val memberTable = byteArrayOf()

    @JvmField
    val memberTableMark = 171

    @JvmField
    val fieldTable = byteArrayOf()

    @JvmField
    val fieldTableMark = 105

    private var nameTable = byteArrayOf()

    @JvmField
    val nameTableMark = 91

    /**
     * Zero until initCipherKeys runs. The companion's init sets them when the companion is first
     * loaded, before any call to decryptString.
     */
    private var cipherKey0 = '\u0000'
    private var cipherKey1 = '\u0000'
    private var cipherKey2 = '\u0000'
    private var cipherKey3 = '\u0000'

    init {
      initCipherKeys()
    }

    private fun initCipherKeys() {
      cipherKey3 = '\u17db'
      cipherKey1 = '\ua78c'
      cipherKey2 = '\u79a5'
      cipherKey0 = '\u2936'
    }

    // Deciphers pairs of chars in 16 rounds and stores the first `length` chars as a string in out[0]
    private fun decryptString(encrypted: CharArray, length: Int, out: Array<Any?>) {
      val state = DecodeState()
      val decrypted = CharArray(encrypted.size)
      state.index = 0
      val block = CharArray(2)
      while (state.index < encrypted.size) {
        block[0] = encrypted[state.index]
        block[1] = encrypted[state.index + 1]
        var sum = 58224
        for (round in 0 until 16) {
          block[1] = (block[1].code - (
            (block[0].code + sum) xor
              ((block[0].code shl 4) + (cipherKey0.code.toLong() xor -0x17819436E0A05DABL).toInt().toChar().code) xor
              ((block[0].code ushr 5) + (cipherKey1.code.toLong() xor -0x17819436E0A05DABL).toInt().toChar().code)
            )).toChar()
          block[0] = (block[0].code - (
            (block[1].code + sum) xor
              ((block[1].code shl 4) + (cipherKey2.code.toLong() xor -0x17819436E0A05DABL).toInt().toChar().code) xor
              ((block[1].code ushr 5) + (cipherKey3.code.toLong() xor -0x17819436E0A05DABL).toInt().toChar().code)
            )).toChar()
          sum -= 40503
        }
        decrypted[state.index] = block[0]
        decrypted[state.index + 1] = block[1]
        state.index += 2
      }
      // Only the first length deciphered chars form the string. Any chars beyond that are dropped.
      out[0] = String(decrypted, 0, length)
    }

    /**
     * The first byte is 119 - start and the string has 31 - lengthCode bytes. Each later byte is
     * the previous value plus the next table entry minus 14, reading from position 86 - offsetCode
     * + 1. For example, start 50 gives a first byte of 69, and a table entry of 20 then gives 69 +
     * 20 - 14 = 75.
     */
    private fun decodeFromFieldTable(lengthCode: Byte, start: Int, offsetCode: Byte): String {
      var value = 119 - start
      val table: ByteArray? = fieldTable
      val length = 31 - lengthCode
      var position = 86 - offsetCode
      val bytes = ByteArray(length)
      var index: Int
      if (table == null) {
        value = value + position - 14
        index = 0
      } else {
        index = 0
      }
      while (true) {
        val next = index + 1
        bytes[index] = value.toByte()
        if (next == length) {
          // This String constructor takes a high byte, here 0, so each char is the byte's unsigned
          // value.
          return java.lang.String(bytes, 0).toString()
        }
        position++
        value = value + table!![position] - 14
        index = next
      }
    }

    /**
     * Each code is scaled before use: a code of 1 gives a first value of 107 - 25 = 82, a start
     * position of 31 - 27 = 4 and a length of 81 - 53 = 28. Each later byte adds the next table
     * entry unchanged.
     */
    private fun decodeFromMemberTable(valueCode: Byte, lengthCode: Byte, startCode: Byte): String {
      var value = 107 - valueCode * 25
      var position = 31 - startCode * 27
      val length = 81 - lengthCode * 53
      val table: ByteArray? = memberTable
      val bytes = ByteArray(length)
      val last = length - 1
      var index: Int
      if (table == null) {
        position++
        value += last
        index = 0
      } else {
        index = 0
      }
      while (true) {
        bytes[index] = value.toByte()
        val next = index + 1
        if (index == last) {
          return java.lang.String(bytes, 0).toString()
        }
        val step = table!![position]
        position++
        value += step
        index = next
      }
    }

    /**
     * The length is lengthCode * 7 + 16, so a code of 2 gives 30 bytes. Reading starts at 41 -
     * start with a first value of 106 - valueCode, and each later byte is the previous value plus
     * the table entry minus 4. The result goes into out[0] instead of being returned.
     */
    private fun decodeFromNameTable(lengthCode: Int, start: Int, valueCode: Byte, out: Array<Any?>) {
      val table: ByteArray? = nameTable
      val length = lengthCode * 7 + 16
      val startPosition = 41 - start
      var value = 106 - valueCode
      val bytes = ByteArray(length)
      val last = length - 1
      var index: Int
      var position: Int
      if (table == null) {
        index = 0
        position = startPosition
        position++
        value = startPosition + value - 4
      } else {
        index = 0
        position = startPosition
      }
      while (true) {
        bytes[index] = value.toByte()
        if (index == last) {
          out[0] = java.lang.String(bytes, 0).toString()
          return
        }
        index++
        val next = value + table!![position]
        position++
        value = next - 4
      }
    }
  }
}
