/*
 * Shows a list navigation screen. Source data arrives through a LiveData, and sourceObserver turns
 * each non-empty emission into BaseRowInfo rows on a background dispatcher and refills the list
 * adapter. The search view and the header filter chips narrow the shown rows through
 * navView.search and navView.filterByHeader. Before any of that, onCreate runs five reflective
 * check blocks: each caches a two-slot record and a time stamp in static fields, rebuilds both
 * when the stamp is older than the block's interval, and throws when the record's two values
 * differ. The companion holds the tables, salts and keys that four decoders use to build the
 * class, method and field names for those checks.
 */
package com.prirero.android.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import o.DelayedReloadHandler as SimpleAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.givdemo15.R
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import com.google.android.material.snackbar.Snackbar
import o.DecodeState
import o.DatadogGlideModule
import o.AnalyticsTracker as EventTracker
import o.KeyboardUtils
import o.ListNavView
import o.ClassResolver
import o.RowParser as RowInfoFlowFactory
import o.SearchEvent
import o.SwipeActionHelper
import o.Translations as TrHelperProvider
import o.AnalyticsEvent as TrackingEvent
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * Extends FilterableNavFragment for DecoratedNavDoc and ListNavView, and receives filter results
 * through FilteringFinishedListener. navView, navDoc, filtersMenuItem, filtersDocument and
 * sourceLoaderJob are not declared here and are used as inherited members.
 */
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavView>(), FilteringFinishedListener {

  /**
   * Current search text. It starts empty, onCreate replaces it with the saved value or the
   * document's term, and every query change or submit updates it before navView.search is called.
   */
  private var searchQuery: String? = ""

  /**
   * Wraps the whole header filter strip. showHeaderFilters and hideHeaderFilters dereference it
   * with !!, so they need onCreateView to have assigned it first.
   */
  private var headerFiltersContainer: LinearLayout? = null
  /**
   * Holds the TagView chips. addHeaderFilters reads its current children so that a chip whose tag
   * is already shown is not added twice.
   */
  private var headerFilterLayout: LinearLayout? = null
  private var searchView: SearchView? = null
  private var searchMenuItem: MenuItem? = null
  /**
   * The highlighted chip. It is compared by text, not identity, so a rebuilt chip with the same
   * label takes over the selection.
   */
  private var selectedHeaderFilter: TagView? = null

  /**
   * Rows from the latest non-empty emission. sourceObserver clears and refills it, and
   * onCreateView checks whether it is empty to decide if a fresh load is needed.
   */
  private var baseRowInfos: MutableList<BaseRowInfo>? = null
  /**
   * LiveData built from the loader's flow. It is kept across view recreation so that onCreateView
   * can re-observe it instead of loading again.
   */
  private var listLiveData: LiveData<List<Map<String, Any?>>>? = null
  /**
   * Taken from navDoc on the first load. Pull-to-refresh and the re-observe path call reload on
   * it.
   */
  private var sourceLoader: SourceLoader? = null

  /**
   * Built once per fragment. onCreateView attaches it to the current RecyclerView and
   * onDestroyView detaches it.
   */
  private val itemTouchHelper: SwipeActionHelper = SwipeActionHelper(ListNavFragmentSwipeCallback(this))

  /**
   * Redraws the row at the holder's absolute adapter position and then asks the swipe helper to
   * reset that holder. Both navView and its adapter must exist for the !! calls.
   */
  val resetPosition: (RecyclerView.ViewHolder) -> Unit = {
    navView!!.listAdapter()!!.notifyItemChanged(it.absoluteAdapterPosition)
    itemTouchHelper.resetItem(it)
  }

  /**
   * Called from the load flow's catch. Shows a translated network error on the list's RecyclerView
   * with duration -1, which is Snackbar.LENGTH_SHORT, and does nothing when the view or list is
   * gone.
   */
  val onASError: () -> Unit = {
    navView?.listViews()?.recyclerView?.let { recyclerView ->
      Snackbar.make(
        recyclerView,
        getTrHelper().translate("general.network_error"),
        -1
      ).show()
    }
  }

  /**
   * Stays true until the first non-empty emission is turned into rows. getAndSet(false) reads and
   * clears it in one step, so only that emission counts as the first load.
   */
  private val firstLoad = AtomicBoolean(true)

  /**
   * Receives each list emitted by the source LiveData. A non-empty list is converted in a
   * coroutine tied to the view lifecycle. An empty list clears the adapter and shows the
   * no-content placeholder at once.
   */
  private val sourceObserver = Observer<List<Map<String, Any?>>> { list ->
    if (list.isNotEmpty()) {
      viewLifecycleOwner.lifecycle.coroutineScope.launch {
        // Builds rows on Dispatchers.IO. The empty catch ends the flow quietly on an error, so
        // toList keeps the rows emitted before it and the screen shows a partial or empty list.
        val rowInfos = RowInfoFlowFactory<BaseRowInfo>(navDoc, list).rowFlow(Dispatchers.IO).catch { }.toList()
        val listNavView = navView
        // Old rows and adapter items are dropped before the new ones are added, so each emission
        // replaces the list instead of appending to it.
        baseRowInfos?.clear()
        navView.listAdapter()!!.clear()
        // Example: the first non-empty list passes true and every later emission passes false.
        // loadAndBuildFiltersChoices receives this value as its first-load flag.
        addListSourceItems(rowInfos, firstLoad.getAndSet(false))
        onDsLoadFinished()
        navView.showList()
        // baseRowInfos is still null if no emission has produced rows yet. Null is treated as
        // empty here, so the no-content placeholder is shown.
        if ((baseRowInfos ?: emptyList()).isEmpty()) {
          listNavView.showNoContent()
        } else {
          listNavView.hidePlaceholders()
        }
      }
    } else {
      navView.listAdapter()?.clear()
      navView.showNoContent()
    }
    // Runs right after the coroutine is launched, not after it finishes, so the refresh spinner
    // stops while rows may still be building.
    navView.listViews().swipeRefreshLayout.setRefreshing(false)
  }

  /**
   * Runs five check blocks, then super.onCreate, then restores the query. Each block reads a
   * stored time from a field reached through ClassResolver.write and rebuilds a record when
   * needed. It then compares slot 1 (expected) with slot 0 (actual) of that record.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Integrity checks run before the fragment is created; a failed check crashes on purpose.
    val clockClassName = arrayOfNulls<Any>(1)
    // Decodes the name of the class whose static no-arg method supplies the clock value. The next
    // call decodes that method's name, and all five blocks reuse both names.
    decodeString(
      charArrayOf(), charArrayOf(), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1,
      View.getDefaultSize(0, 0).toChar(), charArrayOf(), clockClassName
    )
    val clockClass = clockClassName[0] as String
    val clockMethodName = arrayOfNulls<Any>(1)
    decodeString(
      charArrayOf(), charArrayOf(), 1277199342 - Gravity.getAbsoluteGravity(0, 0),
      ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 49855).toChar(), charArrayOf(), clockMethodName
    )
    val clockMethod = clockMethodName[0] as String

    val firstCheck: Array<Any?>
    // The stamp counts as expired when it is -1 or when stamp + 2010 is below the clock value.
    // Example: stamp 1000 and clock 3500 give 3010 < 3500, so the record is rebuilt; clock 2500
    // keeps the cached one. Any reflection failure becomes a bare RuntimeException.
    val firstCheckExpired = try {
      val checkClass = ClassResolver.write(
        67 - (ViewConfiguration.getScrollBarSize() shr 8),
        ExpandableListView.getPackedPositionChild(0L) + 4,
        (49983 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
      ) as Class<*>
      // The same three derived arguments name this block's stamp field here and again where the
      // new time is stored, so the read and the write use one field name.
      val b = (-memberNameData[9]).toByte()
      val b1 = (b.toInt() or 0x2b).toByte()
      val checkedAt = checkClass.getField(decodeMemberName(b, b1, b1.toInt() and 0xc)).getLong(null)
      checkedAt == -1L ||
        checkedAt + 2010L < (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
    } catch (e: Exception) {
      throw RuntimeException()
    }
    // The stamp is fresh, so the record stored in the static field by an earlier run is reused.
    if (!firstCheckExpired) {
      val checkClass = ClassResolver.write(
        ((Process.getThreadPriority(0) + 20) shr 6) + 67,
        (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
        (TextUtils.indexOf("", "") + 49983).toChar()
      ) as Class<*>
      val b = memberNameData[43]
      val b1 = memberNameData[4]
      firstCheck = checkClass.getField(decodeMemberName(b, b1, b1.toInt() and 0x31)).get(null) as Array<Any?>
    } else {
      // The stamp has expired, so the checker class is instantiated through its no-arg
      // constructor.
      val checker = try {
        (ClassResolver.write(
          127 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
          57 - View.MeasureSpec.getSize(0),
          (22829 - KeyEvent.keyCodeFromString("")).toChar()
        ) as Class<*>).getDeclaredConstructor().newInstance()
      } catch (e: Throwable) {
        // e.cause ?: e rethrows the target's own exception from an InvocationTargetException, or
        // the reflective error itself when it has no cause.
        throw e.cause ?: e
      }
      // Passes the checker instance to a static method, whose Int result goes into the record.
      val checkValue = try {
        val first = 67 - TextUtils.getOffsetBefore("", 0)
        val second = 3 - TextUtils.getCapsMode("", 0, 0)
        val complexToFloat = TypedValue.complexToFloat(0)
        val checkClass = ClassResolver.write(
          first, second,
          ((if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 49983).toChar()
        ) as Class<*>
        val b = (-memberNameData[9]).toByte()
        val b1 = (b.toInt() or 0x2b).toByte()
        checkClass.getMethod(
          decodeMemberName(b, b1, b1.toInt() and 0xc),
          ClassResolver.write(
            70 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            TextUtils.getCapsMode("", 0, 0) + 24,
            (TextUtils.getCapsMode("", 0, 0) + 23015).toChar()
          ) as Class<*>
        ).invoke(null, checker) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // Slot 0 is fixed at 0 and slot 1 holds checkValue, so a freshly built record passes only
      // when that method returned 0.
      firstCheck = arrayOf<Any?>(IntArray(1), IntArray(1))
      (firstCheck[0] as IntArray)[0] = 0
      (firstCheck[1] as IntArray)[0] = checkValue
      val checkClass = ClassResolver.write(
        (ViewConfiguration.getTapTimeout() shr 16) + 67,
        (ViewConfiguration.getTapTimeout() shr 16) + 3,
        (49983 - TextUtils.getOffsetBefore("", 0)).toChar()
      ) as Class<*>
      val b = memberNameData[43]
      val b1 = memberNameData[4]
      // Stores the record first and its stamp second. The next onCreate within the interval reads
      // both back instead of calling the checker.
      checkClass.getField(decodeMemberName(b, b1, b1.toInt() and 0x31)).set(null, firstCheck)
      val now = try {
        Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val first = 66 - TextUtils.indexOf("", '0', 0, 0)
      val second = 3 - (Process.myTid() shr 22)
      val elapsedRealtime = SystemClock.elapsedRealtime()
      val stampClass = ClassResolver.write(
        first, second, (elapsedRealtime.compareTo(0L) + 49982).toChar()
      ) as Class<*>
      val b2 = (-memberNameData[9]).toByte()
      val b3 = (b2.toInt() or 0x2b).toByte()
      stampClass.getField(decodeMemberName(b2, b3, b3.toInt() and 0xc)).set(null, now)
    }
    // On a mismatch, DatadogGlideModule receives both values and the code 4096. The makeText
    // argument then unwraps a null Int with !!, which throws NullPointerException before any Toast
    // is built.
    val firstExpected = (firstCheck[1] as IntArray)[0]
    val firstActual = (firstCheck[0] as IntArray)[0]
    if (firstActual != firstExpected) {
      DatadogGlideModule(firstActual, firstExpected, 4096)
      Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
    }

    // Shared argument for the member name of the stamp field used by the second and fifth blocks.
    val nameSeed: Byte = 54
    // Wrapping the block in run lets it end early with return@run when no Context is found. That
    // skips this comparison while the later blocks still run.
    run {
      val secondCheck: Array<Any?>
      // Same expiry rule as the first block, with an interval of 2046.
      val secondCheckExpired = try {
        val first = (Process.myTid() shr 22) + 94
        val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
        val checkClass = ClassResolver.write(
          first,
          (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1) + 17,
          (ViewConfiguration.getTouchSlop() shr 8).toChar()
        ) as Class<*>
        val b1 = memberNameData[11]
        val b2 = (-memberNameData[1]).toByte()
        val checkedAt = checkClass.getField(decodeMemberName(b1, b2, nameSeed.toInt())).getLong(null)
        checkedAt == -1L ||
          checkedAt + 2046L < (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!secondCheckExpired) {
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val uptimeMillis = SystemClock.uptimeMillis()
        // The stamp is fresh, so the cached record is read from its static field.
        secondCheck = (ClassResolver.write(
          95 - elapsedRealtimeNanos.compareTo(0L),
          18 - uptimeMillis.compareTo(0L),
          View.resolveSizeAndState(0, 0, 0).toChar()
        ) as Class<*>)
          .getField(decodeMemberName(24, (memberNameSalt and 2).toByte(), memberNameData[38].toInt()))
          .get(null) as Array<Any?>
      } else {
        // Decodes a class name and the name of a static no-arg method on it, then calls that
        // method for a Context.
        val maxVolume = AudioTrack.getMaxVolume()
        val first = (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 1
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val seed = ((if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 48262).toChar()
        val contextClassName = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), charArrayOf(), first, seed, charArrayOf(), contextClassName)
        val contextClass = Class.forName(contextClassName[0] as String)
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeString(
          charArrayOf(), charArrayOf(), -1 - TextUtils.indexOf("", '0'),
          (KeyEvent.normalizeMetaState(0) + 12375).toChar(), charArrayOf(), contextMethodName
        )
        // A non-null result is replaced by its applicationContext, so the record is built from the
        // application context.
        var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        // With no Context this block stops, so no record is built and no comparison is made.
        if (context == null) {
          return@run
        }
        // Calls a static method of a decoded class with this fragment as its Object argument. The
        // Int it returns is passed to the record builder.
        val checkValue = try {
          val b1 = reflectionNameData[25]
          val b2 = reflectionNameData[32]
          val b3 = (reflectionNameSalt and 0x75).toByte()
          val ownerClassName = arrayOfNulls<Any>(1)
          decodeReflectionName(b1, b2.toInt(), b3.toShort(), ownerClassName)
          val ownerClass = Class.forName(ownerClassName[0] as String)
          val b4 = reflectionNameData[25]
          val b5 = reflectionNameData[35]
          val ownerMethodName = arrayOfNulls<Any>(1)
          decodeReflectionName(b4, b4.toInt() or 8, b5.toShort(), ownerMethodName)
          ownerClass.getMethod(ownerMethodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The builder takes the Context and the Int. Unlike in the first block, both record slots
        // come from the called method.
        secondCheck = try {
          val checkClass = ClassResolver.write(
            94 - View.resolveSize(0, 0),
            (ViewConfiguration.getTouchSlop() shr 8) + 17,
            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
          ) as Class<*>
          val b1 = (-memberNameData[9]).toByte()
          val b2 = (b1.toInt() or 0x2b).toByte()
          checkClass.getMethod(
            decodeMemberName(b1, b2, b2.toInt() and 0xc), Context::class.java, Int::class.javaPrimitiveType
          ).invoke(null, context, checkValue) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The new record is stored in its static field, and then the current clock value is stored
        // as its stamp.
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        (ClassResolver.write(
          zoomControlsTimeout.compareTo(0L) + 93,
          16 - ExpandableListView.getPackedPositionChild(0L),
          ((Process.getThreadPriority(0) + 20) shr 6).toChar()
        ) as Class<*>)
          .getField(decodeMemberName(24, (memberNameSalt and 2).toByte(), memberNameData[38].toInt()))
          .set(null, secondCheck)
        val now = try {
          Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampClass = ClassResolver.write(
          94 - View.resolveSize(0, 0),
          (ViewConfiguration.getJumpTapTimeout() shr 16) + 17,
          TextUtils.indexOf("", "").toChar()
        ) as Class<*>
        stampClass.getField(decodeMemberName(memberNameData[11], (-memberNameData[1]).toByte(), nameSeed.toInt()))
          .set(null, now)
      }
      // On a mismatch the code passed is 512, followed by the same null unwrapping as in the first
      // block.
      val secondExpected = (secondCheck[1] as IntArray)[0]
      val secondActual = (secondCheck[0] as IntArray)[0]
      if (secondActual != secondExpected) {
        DatadogGlideModule(secondActual, secondExpected, 512)
        Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
      }
    }

    run {
      val thirdCheck: Array<Any?>
      // Same expiry rule, with an interval of 1945.
      val thirdCheckExpired = try {
        val checkClass = ClassResolver.write(
          94 - View.resolveSize(0, 0),
          (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17,
          (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
        ) as Class<*>
        val b1 = (-memberNameData[9]).toByte()
        val b2 = (b1.toInt() or 0x2b).toByte()
        val checkedAt = checkClass.getField(decodeMemberName(b1, b2, b2.toInt() and 0xc)).getLong(null)
        checkedAt == -1L ||
          checkedAt + 1945L < (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!thirdCheckExpired) {
        val checkClass = ClassResolver.write(
          AndroidCharacter.getMirror('0').code + 46,
          (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17,
          (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        ) as Class<*>
        thirdCheck = checkClass.getField(
          decodeMemberName((-memberNameData[33]).toByte(), 82, memberNameData[43].toInt())
        ).get(null) as Array<Any?>
      } else {
        // Looks up the Context the same way as the second block, with different decode arguments.
        val contextClassName = arrayOfNulls<Any>(1)
        decodeString(
          charArrayOf(), charArrayOf(), KeyEvent.getDeadChar(0, 0),
          (Gravity.getAbsoluteGravity(0, 0) + 48263).toChar(), charArrayOf(), contextClassName
        )
        val contextClass = Class.forName(contextClassName[0] as String)
        val first = Process.myTid() shr 22
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val seed = (12374 - packedPositionForChild.compareTo(0L)).toChar()
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), charArrayOf(), first, seed, charArrayOf(), contextMethodName)
        var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@run
        }
        // The same owner call as in the second block yields the Int for this block's builder.
        val checkValue = try {
          val b1 = reflectionNameData[25]
          val b2 = reflectionNameData[32]
          val b3 = (reflectionNameSalt and 0x75).toByte()
          val ownerClassName = arrayOfNulls<Any>(1)
          decodeReflectionName(b1, b2.toInt(), b3.toShort(), ownerClassName)
          val ownerClass = Class.forName(ownerClassName[0] as String)
          val b4 = reflectionNameData[25]
          val b5 = reflectionNameData[35]
          val ownerMethodName = arrayOfNulls<Any>(1)
          decodeReflectionName(b4, b4.toInt() or 8, b5.toShort(), ownerMethodName)
          ownerClass.getMethod(ownerMethodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The record builder for this block, called with the application Context and the Int.
        thirdCheck = try {
          val checkClass = ClassResolver.write(
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 94,
            -16777199 - Color.rgb(0, 0, 0),
            TextUtils.getOffsetBefore("", 0).toChar()
          ) as Class<*>
          val b1 = memberNameData[43]
          val b2 = memberNameData[4]
          checkClass.getMethod(
            decodeMemberName(b1, b2, b2.toInt() and 0x31), Context::class.java, Int::class.javaPrimitiveType
          ).invoke(null, context, checkValue) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val storeClass = ClassResolver.write(
          ((Process.getThreadPriority(0) + 20) shr 6) + 94,
          17 - KeyEvent.getDeadChar(0, 0),
          KeyEvent.normalizeMetaState(0).toChar()
        ) as Class<*>
        storeClass.getField(decodeMemberName((-memberNameData[33]).toByte(), 82, memberNameData[43].toInt()))
          .set(null, thirdCheck)
        val now = try {
          Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val firstArg = TextUtils.lastIndexOf("", '0') + 95
        val uptimeMillis = SystemClock.uptimeMillis()
        val stampClass = ClassResolver.write(
          firstArg,
          uptimeMillis.compareTo(0L) + 16,
          (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
        ) as Class<*>
        val b1 = (-memberNameData[9]).toByte()
        val b2 = (b1.toInt() or 0x2b).toByte()
        stampClass.getField(decodeMemberName(b1, b2, b2.toInt() and 0xc)).set(null, now)
      }
      val thirdExpected = (thirdCheck[1] as IntArray)[0]
      val thirdActual = (thirdCheck[0] as IntArray)[0]
      // The code here is 4. For a positive thirdActual, thirdActual * last is a product of two
      // consecutive integers and so even, which makes the index -1 and the read throw before
      // makeText. A zero size already fails at slots[last], and a negative size fails at IntArray.
      if (thirdActual != thirdExpected) {
        DatadogGlideModule(thirdActual, thirdExpected, 4)
        val slots = IntArray(thirdActual)
        val last = thirdActual - 1
        slots[last] = 1
        Toast.makeText(null, slots[thirdActual * last % 2 - 1], 1).show()
      }
    }

    val fourthCheck: Array<Any?>
    // Same expiry rule with an interval of 1916. This block is not wrapped in run and looks up no
    // Context, because its builder takes only the Int.
    val fourthCheckExpired = try {
      val checkClass = ClassResolver.write(
        93 - TextUtils.lastIndexOf("", '0', 0),
        TextUtils.lastIndexOf("", '0') + 18,
        (ViewConfiguration.getTapTimeout() shr 16).toChar()
      ) as Class<*>
      val b1 = memberNameData[43]
      val b2 = memberNameData[4]
      val checkedAt = checkClass.getField(decodeMemberName(b1, b2, b2.toInt() and 0x31)).getLong(null)
      checkedAt == -1L ||
        checkedAt + 1916L < (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
    } catch (e: Exception) {
      throw RuntimeException()
    }
    if (!fourthCheckExpired) {
      val scrollFriction = ViewConfiguration.getScrollFriction()
      val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
      val elapsedRealtime = SystemClock.elapsedRealtime()
      val checkClass = ClassResolver.write(
        95 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
        currentThreadTimeMillis.compareTo(-1L) + 16,
        (elapsedRealtime.compareTo(0L) - 1).toChar()
      ) as Class<*>
      fourthCheck = checkClass.getField(
        decodeMemberName(
          (-memberNameData[33]).toByte(), memberNameData[18], (-memberNameData[20]).toByte().toInt()
        )
      ).get(null) as Array<Any?>
    } else {
      // The same owner call as in the earlier blocks supplies the Int.
      val checkValue = try {
        val b1 = reflectionNameData[25]
        val b2 = reflectionNameData[32]
        val b3 = (reflectionNameSalt and 0x75).toByte()
        val ownerClassName = arrayOfNulls<Any>(1)
        decodeReflectionName(b1, b2.toInt(), b3.toShort(), ownerClassName)
        val ownerClass = Class.forName(ownerClassName[0] as String)
        val b4 = reflectionNameData[25]
        val b5 = reflectionNameData[35]
        val ownerMethodName = arrayOfNulls<Any>(1)
        decodeReflectionName(b4, b4.toInt() or 8, b5.toShort(), ownerMethodName)
        ownerClass.getMethod(ownerMethodName[0] as String, Any::class.java).invoke(null, this) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // The builder for this block takes the Int alone.
      fourthCheck = try {
        val checkClass = ClassResolver.write(
          94 - (ViewConfiguration.getFadingEdgeLength() shr 16),
          (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 17,
          (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
        ) as Class<*>
        val b1 = (-memberNameData[9]).toByte()
        val b2 = (b1.toInt() or 0x2b).toByte()
        checkClass.getMethod(decodeMemberName(b1, b2, b2.toInt() and 0xc), Int::class.javaPrimitiveType)
          .invoke(null, checkValue) as Array<Any?>
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val first = (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1) + 94
      val second = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17
      val length = PointF.length(0f, 0f)
      val storeClass = ClassResolver.write(
        first, second, (if (length > 0f) 1 else if (length == 0f) 0 else -1).toChar()
      ) as Class<*>
      // The record is stored before the time stamp, as in every other block.
      storeClass.getField(
        decodeMemberName(
          (-memberNameData[33]).toByte(), memberNameData[18], (-memberNameData[20]).toByte().toInt()
        )
      ).set(null, fourthCheck)
      val now = try {
        Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val minVolume = AudioTrack.getMinVolume()
      val stampClass = ClassResolver.write(
        (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 94,
        View.getDefaultSize(0, 0) + 17,
        (ViewConfiguration.getScrollBarSize() shr 8).toChar()
      ) as Class<*>
      val b1 = memberNameData[43]
      val b2 = memberNameData[4]
      stampClass.getField(decodeMemberName(b1, b2, b2.toInt() and 0x31)).set(null, now)
    }
    val fourthExpected = (fourthCheck[1] as IntArray)[0]
    val fourthActual = (fourthCheck[0] as IntArray)[0]
    // On a mismatch, slot 2 is cast to String, which fails if it holds anything else. Then a
    // RuntimeException carrying fourthActual as its message is thrown.
    if (fourthActual != fourthExpected) {
      ArrayList<Any?>().add(fourthCheck[2] as String)
      throw RuntimeException(fourthActual.toString())
    }

    run {
      val fifthCheck: Array<Any?>
      // Interval of 1998. The stamp field name is built from the same arguments as the second
      // block's.
      val fifthCheckExpired = try {
        val first = View.resolveSize(0, 0) + 111
        val length = PointF.length(0f, 0f)
        val checkedAt = (ClassResolver.write(
          first,
          16 - (if (length > 0f) 1 else if (length == 0f) 0 else -1),
          (Process.myTid() shr 22).toChar()
        ) as Class<*>)
          .getField(decodeMemberName(memberNameData[11], (-memberNameData[1]).toByte(), nameSeed.toInt()))
          .getLong(null)
        checkedAt == -1L ||
          checkedAt + 1998L < (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!fifthCheckExpired) {
        val complexToFloat = TypedValue.complexToFloat(0)
        val first = (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 111
        val second = AndroidCharacter.getMirror('0').code - 32
        val length = PointF.length(0f, 0f)
        val checkClass = ClassResolver.write(
          first, second, (if (length > 0f) 1 else if (length == 0f) 0 else -1).toChar()
        ) as Class<*>
        fifthCheck = checkClass.getField(
          decodeMemberName((-memberNameData[33]).toByte(), 82, memberNameData[43].toInt())
        ).get(null) as Array<Any?>
      } else {
        // Looks up the Context the same way as the second and third blocks.
        val contextClassName = arrayOfNulls<Any>(1)
        decodeString(
          charArrayOf(), charArrayOf(), -1 - TextUtils.lastIndexOf("", '0', 0),
          (48263 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(), charArrayOf(), contextClassName
        )
        val contextClass = Class.forName(contextClassName[0] as String)
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeString(
          charArrayOf(), charArrayOf(), TextUtils.indexOf("", ""),
          (TextUtils.getOffsetAfter("", 0) + 12375).toChar(), charArrayOf(), contextMethodName
        )
        var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@run
        }
        val checkValue = try {
          val b1 = reflectionNameData[25]
          val b2 = reflectionNameData[32]
          val b3 = (reflectionNameSalt and 0x75).toByte()
          val ownerClassName = arrayOfNulls<Any>(1)
          decodeReflectionName(b1, b2.toInt(), b3.toShort(), ownerClassName)
          val ownerClass = Class.forName(ownerClassName[0] as String)
          val b4 = reflectionNameData[25]
          val b5 = reflectionNameData[35]
          val ownerMethodName = arrayOfNulls<Any>(1)
          decodeReflectionName(b4, b4.toInt() or 8, b5.toShort(), ownerMethodName)
          ownerClass.getMethod(ownerMethodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // Finds the builder by name. lookupNameSalt 149 and 3 is 1, so the class name comes from
        // decodeLookupName(1, 0, 0) and is 21 bytes long. The method name comes from
        // decodeLookupName(0, 1, 1) and is 5 bytes long. The parameter types are a decoded class
        // and two ints, and 4 is passed as the last argument.
        fifthCheck = try {
          val b1 = (lookupNameSalt and 3).toByte()
          val b2 = (b1 - 1).toByte()
          val verifierClass = Class.forName(decodeLookupName(b1.toShort(), b2.toInt(), b2))
          val b3: Byte = 0
          val b4 = (b3 + 1).toByte()
          val verifierMethod = decodeLookupName(b3.toShort(), b4.toInt(), b4)
          val parameterClassName = arrayOfNulls<Any>(1)
          decodeReflectionName(
            reflectionNameData[7], reflectionNameData[25].toInt(), reflectionNameData[25].toShort(),
            parameterClassName
          )
          val parameterTypes = arrayOf<Class<*>?>(
            Class.forName(parameterClassName[0] as String),
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType
          )
          verifierClass.getMethod(verifierMethod, *parameterTypes).invoke(null, context, checkValue, 4) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val storeClass = ClassResolver.write(
          111 - ExpandableListView.getPackedPositionGroup(0L),
          16 - (ViewConfiguration.getPressedStateDuration() shr 16),
          (ViewConfiguration.getTouchSlop() shr 8).toChar()
        ) as Class<*>
        // The record and then the current time are stored, so the next run within 1998 reuses
        // them.
        storeClass.getField(decodeMemberName((-memberNameData[33]).toByte(), 82, memberNameData[43].toInt()))
          .set(null, fifthCheck)
        val now = try {
          Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val first = packedPositionForGroup.compareTo(0L) + 111
        val second = ExpandableListView.getPackedPositionGroup(0L) + 16
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val stampClass = ClassResolver.write(
          first, second, (zoomControlsTimeout.compareTo(0L) - 1).toChar()
        ) as Class<*>
        stampClass.getField(decodeMemberName(memberNameData[11], (-memberNameData[1]).toByte(), nameSeed.toInt()))
          .set(null, now)
      }
      val fifthExpected = (fifthCheck[1] as IntArray)[0]
      val fifthActual = (fifthCheck[0] as IntArray)[0]
      // On a mismatch, fifthCheck is passed to two static methods named
      // AudioAttributesCompatParcelizer and RemoteActionCompatParcelizer, on classes from
      // ClassResolver.write, and their results are collected in reports.
      if (fifthActual != fifthExpected) {
        val reports = ArrayList<Any?>()
        val firstReport = try {
          val scrollFriction = ViewConfiguration.getScrollFriction()
          (ClassResolver.write(
            1172 - (ViewConfiguration.getEdgeSlop() shr 16),
            23 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
            KeyEvent.normalizeMetaState(0).toChar()
          ) as Class<*>)
            .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
            .invoke(null, fifthCheck)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        reports.add(firstReport)
        val secondReport = try {
          val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
          (ClassResolver.write(
            1220 - AndroidCharacter.getMirror('0').code,
            (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1) + 22,
            TextUtils.indexOf("", "", 0).toChar()
          ) as Class<*>)
            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
            .invoke(null, fifthCheck)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        reports.add(secondReport)
        // The divisor (fifthActual - 1) * fifthActual % 2 is always 0, because one of two
        // consecutive integers is even. The division therefore throws ArithmeticException and no
        // Toast is shown.
        Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
      }
    }

    // Reached only when every block has passed or been skipped, because every mismatch branch ends
    // in an exception.
    super.onCreate(savedInstanceState)

    // A saved bundle takes priority over the document's term. A bundle without the key yields
    // null, because the query is written only when it is non-empty.
    searchQuery = if (savedInstanceState != null) {
      savedInstanceState.getString(KEY_SEARCH_QUERY)
    } else {
      navDoc.getSearchTerm()
    }
  }

  /**
   * Adds the list menu to the parent's items. Search and filter items are set up only when
   * inflation returns a menu, and then all items are tinted with the primary contrast color.
   */
  override fun setNavMenu() {
    super.setNavMenu()
    val navMenu = inflateMenu(R.menu.adv_list)
    navMenu?.let {
      initSearchMenu(navMenu)
      initFiltersMenu(navMenu)
      Themer.tintMenu(navMenu, ContrastModeColor.Primary)
    }
  }

  /**
   * Search is shown only when shouldDisplaySearch allows it; otherwise an existing item is hidden.
   * A missing search item returns before the title and view are set, so searchView stays unset.
   */
  private fun initSearchMenu(navMenu: Menu) {
    val shouldDisplaySearch = shouldDisplaySearch()
    searchMenuItem = navMenu.findItem(R.id.menu_search)
    if (!shouldDisplaySearch && searchMenuItem != null) {
      searchMenuItem!!.isVisible = false
    }
    if (shouldDisplaySearch) {
      if (searchMenuItem == null) {
        return
      }
      searchMenuItem!!.title = getTrHelper().translate("general.search")

      initSearchView()
    }
  }

  private fun initSearchView() {
    // The menu item's action view must be a SearchView, or the cast throws.
    val searchViewAction = MenuItemCompat.getActionView(searchMenuItem) as SearchView
    searchView = searchViewAction
    // Caps the width in pixels. Example: density 2.0 gives 2.0 * 200 = 400 px.
    searchView!!.maxWidth = (Resources.getSystem().displayMetrics.density * MAX_SEARCH_VIEW_WIDTH_DP).toInt()
    Themer.tintSearchView(searchView, ContrastModeColor.Primary)
    searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
    // Listeners are added before the query is restored. This way setQuery in
    // showSearchTextIfNecessary reaches onQueryTextChange and onQueryTextSubmit, and the restored
    // query filters the list.
    addSearchViewListeners()
    // Uses the document's term only when no query was restored.
    initSearchQueryEventually()
    showSearchTextIfNecessary()
  }

  private fun initFiltersMenu(navMenu: Menu) {
    addFiltersMenu(navMenu.findItem(R.id.menu_filtering_trigger))
  }

  /**
   * Header chips and search exclude each other: chips show only when search is hidden and the
   * document enables header filtering.
   */
  fun shouldShowHeaderFilters(): Boolean {
    return !shouldDisplaySearch() && navDoc.showHeaderFilter()
  }

  fun hideHeaderFilters() {
    headerFiltersContainer!!.visibility = View.GONE
  }

  fun showHeaderFilters() {
    headerFiltersContainer!!.visibility = View.VISIBLE
  }

  /**
   * currentTags is a lazy sequence over the layout's live children, so each contains call reads
   * the layout again. A label repeated in the input is therefore added once, and labels already
   * shown are not added again.
   */
  fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
    val currentTags = (headerFilterLayout?.let {
      it.children
    } ?: emptySequence()).map { it.getTag() }
    for (currentHeaderFilterSection in headerFilterSections) {
      val tagView = TagView(requireContext())
      tagView.tag = currentHeaderFilterSection
      tagView.text = currentHeaderFilterSection
      tagView.contentDescription = HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX + currentHeaderFilterSection

      setHeaderFilterSelectionStatus(headerFilterSections, tagView)

      setHeaderFilterListener(tagView)

      if (!currentTags.contains(currentHeaderFilterSection)) {
        headerFilterLayout?.addView(tagView)
      }
    }
  }

  /**
   * Sets the look of one new chip. A chip whose label matches the selected chip takes over the
   * selection and reapplies that filter. Otherwise the "all" chip is selected only when nothing is
   * selected yet, and every other chip starts unselected.
   */
  private fun setHeaderFilterSelectionStatus(headerFilterSections: LinkedList<String>, tagView: TagView) {
    if (selectedHeaderFilter != null && tagView.text == selectedHeaderFilter!!.text) {
      //filter was already selected so just select the new view.
      headerFilterSelected(tagView)

      //set new view as the selected one
      selectedHeaderFilter = tagView

      //Apply filter selected!
      navView.filterByHeader(
        selectedHeaderFilter!!.text.toString()
      )
    } else {
      // If the selected label is no longer among the sections, the new "all" chip becomes selected
      // and the list is filtered by it.
      val trHelper = TrHelperProvider.get()
      if (tagView.text == trHelper.translate("filters.all") && selectedHeaderFilter == null) {
        headerFilterSelected(tagView)
        selectedHeaderFilter = tagView
      } else {
        headerFilterUnselected(tagView)
      }

      //Some code for making selected the new view that
      //got added as select all and the old select all is no longer part of the headerFilterSections
      if (selectedHeaderFilter != null && !headerFilterSections.contains(selectedHeaderFilter!!.text.toString())
        && tagView.text == trHelper.translate("filters.all")
      ) {

        //Apply filter selected!
        navView.filterByHeader(
          tagView.text.toString()
        )

        //select the new tag
        headerFilterSelected(tagView)
        selectedHeaderFilter = tagView
      }
    }
  }

  /**
   * Clicking the chip that is already selected does nothing. Otherwise the old chip is unselected,
   * the clicked chip is highlighted and recorded, and its label is applied through filterByHeader.
   */
  private fun setHeaderFilterListener(tagView: TagView) {
    tagView.setOnClickListener { view: View? ->
      //unselect the current selected
      if (tagView.text == selectedHeaderFilter!!.text) { //It is the same don't do anything
        return@setOnClickListener
      }
      headerFilterUnselected(selectedHeaderFilter!!)
      //select the new tag
      headerFilterSelected(tagView)

      //Save that this is the view that is selected
      selectedHeaderFilter = tagView

      //Apply filter selected!
      navView.filterByHeader(
        selectedHeaderFilter!!.text.toString()
      )
    }
  }

  /**
   * A selected chip uses the accent color for both fill and border.
   */
  private fun headerFilterSelected(tagView: TagView) {
    tagView.setTextColor(
      ContextCompat.getColor(
        requireContext(), R.color.chip_text_color_selected
      )
    )
    tagView.setTagBackgroundColor(Themer.getAccentColor())

    tagView.setTagStrokeColor(Themer.getAccentColor())
  }

  /**
   * An unselected chip uses one color for both fill and border, so the border does not stand out.
   */
  private fun headerFilterUnselected(tagView: TagView) {
    tagView.setTextColor(
      ContextCompat.getColor(
        requireContext(), R.color.chip_text_color_unselected
      )
    )
    tagView.setTagBackgroundColor(
      ContextCompat.getColor(
        requireContext(), R.color.chip_background_unselected
      )
    )
    tagView.setTagStrokeColor(
      ContextCompat.getColor(
        requireContext(), R.color.chip_background_unselected
      )
    )
  }

  /**
   * Only a non-empty query expands the view. setQuery with submit true reruns the search.
   * clearFocus then reaches the focus listener as a loss with a non-empty query, so the view stays
   * expanded.
   */
  fun showSearchTextIfNecessary() {
    if (!TextUtils.isEmpty(searchQuery)) {
      searchView!!.setQuery(searchQuery, true)
      searchView!!.isIconified = false
      searchView!!.clearFocus()
    }
  }

  fun addSearchViewListeners() {
    // Gaining focus only records a search event. Losing focus collapses the action view when the
    // query is empty.
    searchView!!.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
      if (hasFocus) {
        trackSearchEvent()
        return@setOnQueryTextFocusChangeListener
      }
      if (TextUtils.isEmpty(searchQuery)) {
        searchView!!.onActionViewCollapsed()
      }
    }
    searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Returning true marks the change as handled. When navView is null, the text is not stored
      // either.
      override fun onQueryTextChange(newText: String): Boolean {
        if (navView == null) {
          return true
        }
        searchQuery = newText
        searchingQuery()
        return true
      }

      // Submitting hides the keyboard, reruns the search, drops focus and may reveal the filters
      // item.
      override fun onQueryTextSubmit(query: String): Boolean {
        KeyboardUtils.hideKeyboard(
          activity
        )
        searchQuery = query
        searchingQuery()
        searchView!!.clearFocus()
        showFilterMenuItem()
        return true
      }
    })
  }

  /**
   * The event is sent only when the tracker accepts it and tracking is not globally disabled.
   */
  private fun trackSearchEvent() {
    val tracker = EventTracker.getInstance()
    val event: TrackingEvent = SearchEvent()
    val shouldReportSearch = tracker.shouldTrack(event) && !EventTracker.isDisabled()
    if (shouldReportSearch) {
      tracker.track(event)
    }
  }

  /**
   * Reveals the filters item only when it is hidden and shouldAddFilterMenu allows it.
   */
  fun showFilterMenuItem() {
    if (!filtersMenuItem.isVisible && shouldAddFilterMenu()) {
      filtersMenuItem.isVisible = true
    }
  }

  /**
   * Hides the filters item only while the query is empty.
   */
  fun hideFilterMenuItemEventually() {
    if (filtersMenuItem.isVisible && searchQuery!!.isEmpty()) {
      filtersMenuItem.isVisible = false
    }
  }

  /**
   * On a first load, or when no rows exist yet, shows progress and starts loading the source. When
   * rows and LiveData survive from an earlier view, it reloads instead and re-observes the kept
   * LiveData under the new view lifecycle.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)
    headerFiltersContainer = rootView!!.findViewById(R.id.header_filters_container)
    headerFilterLayout = rootView.findViewById(R.id.header_filter_layout)
    navView =
      ListNavView(this, navDoc,
        rootView
      )

    navView.bindAdapter(navDoc)

    navDoc.getSearchTemplate()

    // Tapping the no-results placeholder clears all selected filters and reapplies the resulting
    // filter set.
    navView.setNoResultsClickListener { _ ->
      filtersDocument?.clearSelectedFilters()
      navView.hidePlaceholders()
      navView.applyFilters(filtersDocument)
    }

    // A size of 0 counts as not loaded, so an earlier empty result triggers a fresh load.
    if (listLiveData == null || baseRowInfos == null || baseRowInfos!!.size == 0) {
      navView.showProgress()
      sourceLoader = navDoc.sourceLoader!!

      val lifecycleScope = viewLifecycleOwner.lifecycle.coroutineScope
      // Errors in the load flow go to onASError. asLiveData turns the flow into LiveData that
      // sourceObserver watches under the view lifecycle, and the LiveData is kept in listLiveData
      // for later views.
      val loadSource: suspend CoroutineScope.() -> Unit = {
        val fragmentSourceLoader = sourceLoader!!
        fragmentSourceLoader.run {
          // On home screens, waits for the configured delay before loading when the delayed
          // preload manager asks for it.
          if (this@ListNavFragment.isHome && delayedPreloadManager.shouldDelayPreload()) {
            delay(configurationManager.getPreloadDelayMillis())
          }
          (
            load<List<Map<String, Any?>>>()
              .catch { onASError() }
          ).asLiveData()
            .also { it.observe(viewLifecycleOwner, sourceObserver) }
            .also { listLiveData = it }
        }
      }
      // The wrapper only runs the block once the view lifecycle allows it.
      sourceLoaderJob = lifecycleScope.launchWhenStarted(loadSource)
    } else {
      // Relies on the first branch having assigned sourceLoader. Re-observing hands the LiveData's
      // current value to sourceObserver under this view's lifecycle.
      sourceLoader!!.reload()

      listLiveData!!.observe(
        viewLifecycleOwner,
        sourceObserver
      )
    }

    // Sets up header filters right away; addListSourceItemsInAdapter sets them up again once rows
    // arrive.
    navView.setupHeaderFilters()

    // Pull-to-refresh only reloads; sourceObserver stops the spinner when data comes back.
    navView.listViews().swipeRefreshLayout.setOnRefreshListener { sourceLoader?.reload() }

    itemTouchHelper.attachToRecyclerView(
      navView.listViews().recyclerView
    )

    return navView.rootView
  }

  /**
   * Detaches the swipe helper and the refresh listener before the parent tears down the view, so
   * the helper held by the fragment does not keep the old RecyclerView.
   */
  override fun onDestroyView() {
    itemTouchHelper.attachToRecyclerView(null)
    navView.listViews().swipeRefreshLayout.setOnRefreshListener(null)
    super.onDestroyView()
  }

  /**
   * Takes the document's term only when it is non-empty and no query was restored.
   */
  private fun initSearchQueryEventually() {
    val searchTerm = navDoc.getSearchTerm()
    if (!searchTerm.isNullOrEmpty() && searchQuery.isNullOrEmpty()) {
      searchQuery = navDoc.getSearchTerm()
    }
  }

  /**
   * Hides the progress bar when the layout has one.
   */
  private fun onDsLoadFinished() {
    if (navView.listViews().progressBar != null) {
      navView.listViews().progressBar!!.setVisibility(View.GONE)
    }
  }

  /**
   * Does nothing when navView is null.
   */
  private fun searchingQuery() {
    navView?.search(searchQuery)
  }

  /**
   * App reload events reach a SimpleAppReloadReceiver whose callback forwards to this fragment's
   * onReloadTriggered.
   */
  override fun getAppReloadReceiver(): BaseAppReloadReceiver =
    object : SimpleAppReloadReceiver() {
      override fun onReloadTriggered() {
        this@ListNavFragment.onReloadTriggered()
      }
    }

  /**
   * Shows the refresh spinner and reloads the document's loader. sourceObserver turns the spinner
   * off when the reloaded data arrives.
   */
  override fun onReloadTriggered() {
    navView?.listViews()?.swipeRefreshLayout?.setRefreshing(true)
    navDoc.getSourceLoader()?.reload()
  }

  /**
   * Handles only the no-match result, by showing the no-results placeholder.
   */
  override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
    if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
      navView!!.showNoResults()
    }
  }

  /**
   * An empty batch leaves both the row list and the adapter unchanged. Otherwise the list is
   * created on first use and extended, and the batch is then pushed to the adapter.
   */
  private fun addListSourceItems(baseRowInfos: List<BaseRowInfo>, firstLoading: Boolean) {
    if (baseRowInfos.isEmpty()) {
      return
    }

    if (this.baseRowInfos == null) {
      this.baseRowInfos = ArrayList()
    }
    this.baseRowInfos!!.addAll(baseRowInfos)

    addListSourceItemsInAdapter(baseRowInfos, firstLoading)
  }

  /**
   * Adds the rows to the adapter, builds filter choices from them with the first-load flag,
   * refreshes the adapter and rebuilds the header filters. The choices are built after the rows
   * are added.
   */
  private fun addListSourceItemsInAdapter(baseRowInfos: List<BaseRowInfo>, firstLoading: Boolean) {
    if (baseRowInfos.isEmpty()) {
      return
    }

    navView.listAdapter()!!.addAll(baseRowInfos)

    loadAndBuildFiltersChoices(firstLoading, baseRowInfos)

    navView.listAdapter()!!.notifyDataSetChanged()

    navView.setupHeaderFilters()
  }

  fun setSearchView(searchView: SearchView?) {
    this.searchView = searchView
  }

  /**
   * Exposes the inherited filters menu item.
   */
  fun getFiltersMenuItem(): MenuItem? {
    return filtersMenuItem
  }

  fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
    this.filtersMenuItem = filtersMenuItem
  }

  fun setSearchQuery(searchQuery: String?) {
    this.searchQuery = searchQuery
  }

  /**
   * Gives the parent the list's RecyclerView; navView must already exist.
   */
  override fun getRecyclerView(): RecyclerView {
    return navView.listViews().recyclerView
  }

  /**
   * Saves only a non-empty query, so onCreate receives null when none was saved.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (!TextUtils.isEmpty(searchQuery)) {
      outState.putString(KEY_SEARCH_QUERY, searchQuery)
    }
  }

  /**
   * Always returns true, so the host builds the options menu.
   */
  override fun providesOptionsMenu(): Boolean {
    return true
  }

  companion object {

    /**
     * Prefix for chip content descriptions. Example: a chip labelled News gets "header filter
     * News".
     */
    const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "

    /**
     * Search view width cap in dp, multiplied by the display density in initSearchView.
     */
    private const val MAX_SEARCH_VIEW_WIDTH_DP = 200

    /**
     * Bundle key for the saved search query.
     */
    private const val KEY_SEARCH_QUERY = "search_query"

    /**
     * Key parts that decodeString mixes into every character it produces; initCipherKeys sets
     * them.
     */
    private var cipherKeyInt = 0
    private var cipherKeyChar = '\u0000'
    private var cipherKeyLong = 0L

    @JvmField
    val lookupNameData = byteArrayOf()

    @JvmField
    val lookupNameSalt = 149

    /**
     * Table and salt used by decodeMemberName, which names the stamp and record fields in every
     * check block.
     */
    @JvmField
    val memberNameData = byteArrayOf()

    @JvmField
    val memberNameSalt = 239

    /**
     * Table read by decodeReflectionName; reflectionNameSalt feeds one of its arguments.
     */
    private var reflectionNameData = byteArrayOf()

    @JvmField
    val reflectionNameSalt = 175

    /**
     * Runs when the companion is first used, so the keys are set before onCreate's first
     * decodeString call.
     */
    init {
      initCipherKeys()
    }

    // Decodes a string from the scrambled character tables.
    @JvmStatic
    private fun decodeString(
      key: CharArray,
      data: CharArray,
      offset: Int,
      seed: Char,
      state: CharArray,
      out: Array<Any?>
    ) {
      // Works on clones of state and key, so the caller's arrays stay unchanged. Both need at
      // least four elements, because their indices run mod 4. seed is XORed into state slot 0 and
      // offset is added to key slot 2 before the loop.
      val cursor = DecodeState()
      val mixState = state.clone()
      val mixKey = key.clone()
      mixState[0] = (seed.code xor mixState[0].code).toChar()
      mixKey[2] = (mixKey[2].code + offset.toChar().code).toChar()
      val length = data.size
      val decoded = CharArray(length)
      cursor.index = 0
      while (cursor.index < length) {
        // For position i, the new value is (state[i mod 4] * 32718 + key[(i+2) mod 4]) mod 65535.
        // It becomes the state at (i+3) mod 4, after the key there is replaced by a quotient by
        // 65535, so each output depends on all earlier steps. Example: i = 5 reads state[1] and
        // key[3] and writes slot 0.
        val keyIndex = (cursor.index + 2) % 4
        val stateIndex = (cursor.index + 3) % 4
        cursor.current =
          ((mixState[cursor.index % 4].code * 32718 + mixKey[keyIndex].code) % 65535).toChar()
        mixKey[stateIndex] = ((mixState[stateIndex].code * 32718 + mixKey[keyIndex].code) / 65535).toChar()
        mixState[stateIndex] = cursor.current
        val index = cursor.index
        val encoded = data[cursor.index]
        // Each output character is the encoded character XOR the new state, XORed again with three
        // values derived from cipherKeyLong, cipherKeyInt and cipherKeyChar, and truncated to 16
        // bits by toInt().toChar().
        decoded[index] = ((mixState[stateIndex].code xor encoded.code).toLong()
          xor (cipherKeyLong xor 0xe34e3c398429730L)
          xor (cipherKeyInt.toLong() xor 0xe34e3c398429730L).toInt().toLong()
          xor (cipherKeyChar.code.toLong() xor 0xe34e3c398429730L).toInt().toChar().code.toLong())
          .toInt().toChar()
        cursor.index++
      }
      // Returns the result through out[0], which is where the callers read it.
      out[0] = String(decoded)
    }

    /**
     * Produces b + 4 ISO-8859-1 bytes. The first byte is i + 65, and each next byte is the
     * previous one minus a table byte minus 14, with table reads starting at index b1 + 5.
     * Example: b = 2 gives 6 bytes and reads 5 table bytes. Each value is cut to its low 8 bits by
     * toByte.
     */
    @JvmStatic
    private fun decodeMemberName(b: Byte, b1: Byte, i: Int): String {
      val bytes = memberNameData
      val length = b + 4
      var value = i + 65
      var index = b1 + 4
      val result = ByteArray(length)
      val last = length - 1
      var position: Int
      if (bytes == null) {
        position = 0
        value = value + -index - 14
      } else {
        position = 0
      }
      while (true) {
        result[position] = value.toByte()
        index++
        if (position == last) {
          return String(result, Charsets.ISO_8859_1)
        }
        position++
        value = value + -bytes[index] - 14
      }
    }

    /**
     * Produces 21 - 16i bytes. The first byte is 12b + 107, and each next byte adds a table byte
     * minus 18, with table reads starting at index 24 - 20s. Example: i = 1 and s = 0 give 5
     * bytes, reading from table index 24.
     */
    @JvmStatic
    private fun decodeLookupName(s: Short, i: Int, b: Byte): String {
      val bytes = lookupNameData
      val length = 21 - i * 16
      var index = 23 - s * 20
      var value = b * 12 + 107
      val result = ByteArray(length)
      val last = length - 1
      var position: Int
      if (bytes == null) {
        value = index + last - 18
        position = 0
      } else {
        position = 0
      }
      while (true) {
        result[position] = value.toByte()
        index++
        val next = position + 1
        if (position == last) {
          return String(result, Charsets.ISO_8859_1)
        }
        value = value + bytes[index] - 18
        position = next
      }
    }

    /**
     * Produces 7b + 16 bytes. The first byte is i + 97, and each next byte adds a table byte minus
     * 4, with table reads starting at index s + 4. The result is returned through out[0]. Example:
     * b = 0 gives 16 bytes using 15 table bytes.
     */
    @JvmStatic
    private fun decodeReflectionName(b: Byte, i: Int, s: Short, out: Array<Any?>) {
      var value = i + 97
      val length = b * 7 + 16
      var index = s + 4
      val bytes = reflectionNameData
      val result = ByteArray(length)
      var position: Int
      if (bytes == null) {
        index++
        position = 0
        value = value + length - 4
      } else {
        position = 0
      }
      while (true) {
        result[position] = value.toByte()
        if (++position == length) {
          out[0] = String(result, Charsets.ISO_8859_1)
          return
        }
        val next = bytes[index]
        index++
        value = value + next - 4
      }
    }

    /**
     * Assigns the three key parts that decodeString reads. It must run before any decoding, and
     * the companion's init block calls it.
     */
    @JvmStatic
    internal fun initCipherKeys() {
      cipherKeyChar = '\u9730'
      cipherKeyLong = 2918697641316352444L
      cipherKeyInt = -1740466384
    }
  }
}
