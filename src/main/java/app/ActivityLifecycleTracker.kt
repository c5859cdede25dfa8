/*
 * Provides an abstract base for automatic activity tracking that hooks into the Application's
 * activity lifecycle callbacks. The lifecycle callbacks do nothing, so subclasses override only
 * the events they care about. Before registering, register runs a reflective consistency check.
 * That check reads or refreshes a cached results array and a cached time value held in static
 * fields of classes found through ClassResolver, then throws if the array's two int values differ.
 * The companion holds byte and char tables that the private decode helpers turn into class, method
 * and field names for that check, plus a converter that turns a Bundle into prefixed map entries.
 * The nested DatabaseConfig holds Room database settings and decides whether a version change
 * needs a migration.
 */
package app

import o.DatadogGlideModule as IntegrityViolation
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Both register and unregister are final, so subclasses cannot bypass the check or change which
 * context type is accepted.
 */
abstract class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks, TrackingStrategy {
  public class DatabaseConfig private constructor() {
    @JvmField
    public var sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory? = null

    @JvmField
    public var context: Context? = null

    @JvmField
    public var name: String? = null

    @JvmField
    public var migrationContainer: RoomDatabase.MigrationContainer? = null

    @JvmField
    public var migrations: List<RoomDatabase.Callback>? = null

    @JvmField
    public var allowMainThreadQueries: Boolean = false

    @JvmField
    public var journalMode: RoomDatabase.JournalMode? = null

    @JvmField
    public var queryExecutor: Executor? = null

    @JvmField
    public var transactionExecutor: Executor? = null

    @JvmField
    public var multiInstanceInvalidation: Boolean = false

    @JvmField
    public var requireMigration: Boolean = false

    @JvmField
    public var allowDestructiveMigrationOnDowngrade: Boolean = false

    /**
     * This field is read only by isMigrationRequired. A null value means that no source version is
     * exempt from migration.
     */
    private var migrationNotRequiredFrom: Set<Int>? = null

    @JvmField
    public var copyFromAssetPath: String? = null

    @JvmField
    public var copyFromFile: File? = null

    @JvmField
    public var copyFromInputStream: Callable<InputStream>? = null

    @JvmField
    public var prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback? = null

    @JvmField
    public var typeConverters: List<Any>? = null

    public constructor(
      context: Context?,
      name: String?,
      sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory?,
      migrationContainer: RoomDatabase.MigrationContainer?,
      migrations: List<RoomDatabase.Callback>?,
      allowMainThreadQueries: Boolean,
      journalMode: RoomDatabase.JournalMode?,
      queryExecutor: Executor?,
      transactionExecutor: Executor?,
      multiInstanceInvalidation: Boolean,
      requireMigration: Boolean,
      allowDestructiveMigrationOnDowngrade: Boolean,
      migrationNotRequiredFrom: Set<Int>?,
      copyFromAssetPath: String?,
      copyFromFile: File?,
      copyFromInputStream: Callable<InputStream>?,
      prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback?,
      typeConverters: List<Any>?
    ) : this() {
      this.sqliteOpenHelperFactory = sqliteOpenHelperFactory
      this.context = context
      this.name = name
      this.migrationContainer = migrationContainer
      this.migrations = migrations
      this.allowMainThreadQueries = allowMainThreadQueries
      this.journalMode = journalMode
      this.queryExecutor = queryExecutor
      this.transactionExecutor = transactionExecutor
      this.multiInstanceInvalidation = multiInstanceInvalidation
      this.requireMigration = requireMigration
      this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade
      this.migrationNotRequiredFrom = migrationNotRequiredFrom
      this.copyFromAssetPath = copyFromAssetPath
      this.copyFromFile = copyFromFile
      this.copyFromInputStream = copyFromInputStream
      this.prepackagedDatabaseCallback = prepackagedDatabaseCallback
      // A null list of type converters is stored as an empty list, so readers of this field need
      // no null check right after construction.
      this.typeConverters = (typeConverters ?: Collections.emptyList())
    }

    /**
     * For example, with requireMigration true and migrationNotRequiredFrom {1}, going from 1 to 2
     * gives false and going from 2 to 3 gives true. When requireMigration is false, the result is
     * false for every version pair.
     */
    public fun isMigrationRequired(
      fromVersion: Int,
      toVersion: Int,
    ): Boolean {
      // The downgrade case is tested first. A downgrade with destructive downgrade allowed
      // therefore returns false even when requireMigration is true or the source version is not in
      // the exempt set.
      if(fromVersion > toVersion && allowDestructiveMigrationOnDowngrade)
        return false
      val notRequiredFrom = migrationNotRequiredFrom
      return requireMigration && (notRequiredFrom == null ||
          !notRequiredFrom.contains(fromVersion))
    }
  }

  public companion object {
    @JvmField
    public val cipherBytes: ByteArray = byteArrayOf()

    @JvmField
    public val cipherOffset: Int = 219

    private var decodedBytes: ByteArray = byteArrayOf()

    @JvmField
    public val cipherSeed: Int = 140

    private var key: Long = 0L

    private lateinit var chars: CharArray

    /**
     * This runs when the companion is first loaded, so key and chars are set before any
     * decodeChars call reads them.
     */
    init {
      initTables()
    }

    @JvmStatic
    internal fun initTables() {
      key = 3966677645444892191L
      chars = charArrayOf()
    }

    // Decodes a string from [decodedBytes] into result[0].
    private fun decodeBytes(
      count: Int,
      off: Int,
      negOffset: Short,
      result: Array<Any?>,
    ) {
      // The output length is count * 4 + 16, so a count of 1 yields 20 bytes. Each next byte is
      // the previous value plus the source byte plus 2.
      var innerOffset = off + 4
      var offset = 106 - negOffset
      val len = count * 4 + 16
      val source = decodedBytes
      val tempResult = ByteArray(len)
      val last = len - 1
      var index: Int
      if(source == null) {
        index = 0
        offset = innerOffset + last + 2
      }
      else {
        index = 0
      }

      while(true) {
        tempResult[index] = offset.toByte()
        innerOffset++
        val next = index + 1
        if(index == last) {
          // The bytes become a String through ISO-8859-1, which maps each byte to exactly one
          // char.
          result[0] = String(tempResult, Charsets.ISO_8859_1)
          return
        }

        val b = source[innerOffset]
        index = next
        offset = offset + b + 2
      }
    }

    // Decodes a string from [cipherBytes].
    private fun decodeString(
      initialOffset: Short,
      offset: Short,
      stringOffset: Byte,
    ): String {
      val source = cipherBytes
      // The output length is initialOffset + 4. Starting from stringOffset + 65, each next byte
      // subtracts the source byte at innerOffset and adds 2.
      val size = initialOffset + 4
      var innerOffset = 26 - offset
      var tmpChar = stringOffset + 65
      val bytes = ByteArray(size)
      var index = -1
      val last = size - 1
      if(source == null) {
        innerOffset++
        index = -1
        tmpChar = tmpChar + -last + 2
      }

      while(true) {
        index++
        bytes[index] = tmpChar.toByte()
        if(index == last) {
          return String(bytes, Charsets.ISO_8859_1)
        }

        val b = source[innerOffset]
        innerOffset++
        tmpChar = tmpChar + -b + 2
      }
    }

    // Decodes a string from [chars] into result[0].
    private fun decodeChars(
      off: Int,
      gap: Int,
      cipherByte: Char,
      result: Array<Any?>,
    ) {
      // IndexHolder carries the loop counter through both loops. The first loop reads off chars
      // starting at chars[gap], and the second narrows each long to a char.
      val counter = IndexHolder()
      val temp = LongArray(off)
      counter.index = 0

      while(counter.index < off) {
        // Each value is the table char XORed with the fixed mask, then XORed with its index times
        // (mask XOR key), then XORed with cipherByte. Because of this, the same table position
        // decodes differently when key or cipherByte differs.
        temp[counter.index] = (chars[counter.index + gap].code.toLong()
            xor 0x84b038c87a09c330uL.toLong()).toInt().toChar().code.toLong() xor
            (counter.index * (0x84b038c87a09c330uL.toLong() xor key)) xor
            cipherByte.code.toLong()
        counter.index++
      }

      val string = CharArray(off)
      counter.index = 0

      while(counter.index < off) {
        string[counter.index] = temp[counter.index].toInt().toChar()
        counter.index++
      }

      result[0] = String(string)
    }

    @JvmStatic
    public fun bundleToViewArguments(bundle: Bundle?): Map<String, Any?> {
      if(bundle == null) {
        val tempMap = emptyMap<String, Any?>()
        return tempMap
      }

      val tmpIter = bundle.keySet().iterator()
      val res = LinkedHashMap<String, Any?>()
      while(tmpIter.hasNext()) {
        val tmpKey = tmpIter.next()
        res.put("view.arguments.$tmpKey", bundle.get(tmpKey))
      }

      return res
    }
  }

  /**
   * The check block runs before registration. Any exception it throws leaves the callbacks
   * unregistered, and a normal exit or return@integrity falls through to the registration step.
   */
  public final override fun register(context: Context) {
    // Reflective integrity check: the stored results are reused while the stored value
    // plus 1878 is not below the current one, else they are computed and stored again.
    // Throws when the two compared values differ.
    run integrity@{
      // A stored value of -1 means nothing is cached yet, so the results are recomputed. Any
      // exception during the lookup is replaced by a bare RuntimeException, which drops the
      // original cause.
      val useStored: Boolean = try {
        val stored = (ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16) + 94,
            17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>)
            .getField(decodeString((cipherOffset and 0x34).toByte().toShort(), cipherBytes[27].toShort(),
                (cipherOffset and 0x2c).toByte()))
            .getLong(null)
        if(stored == -1L) {
          false
        }
        else {
          // For example, a stored value of 1000 gives a limit of 2878. A current value of 2500
          // reuses the cache, while 3000 forces recomputation.
          val limit = stored + 1878L
          val className = arrayOfNulls<Any>(1)
          decodeChars(22 - (ViewConfiguration.getEdgeSlop() shr 16), TextUtils.indexOf("", ""),
              Color.green(0).toChar(), className)
          val cls = Class.forName(className[0] as String)
          val nanos = SystemClock.elapsedRealtimeNanos()
          val methodName = arrayOfNulls<Any>(1)
          decodeChars(16 - (if(nanos < 0L) -1 else if(nanos == 0L) 0 else 1), TextUtils.indexOf("", "") + 22,
              TextUtils.getOffsetAfter("", 0).toChar(), methodName)
          // The current value comes from a static no-arg method on the decoded class, and the cast
          // requires it to return a Long.
          val current = cls.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
          limit >= current
        }
      }
      catch(e: Exception) {
        throw RuntimeException()
      }

      val results: Array<*>
      // In the reuse branch, the cached array is read from the same static field that the
      // recompute branch writes at the end.
      if(useStored) {
        val minVolume = AudioTrack.getMinVolume()
        val cls = ClassResolver.resolve(94 - (if(minVolume > 0.0f) 1 else if(minVolume == 0.0f) 0 else -1),
            (ViewConfiguration.getEdgeSlop() shr 16) + 17,
            (AndroidCharacter.getMirror('0').code - 48).toChar()) as Class<*>
        val fieldLength = (cipherOffset and 0x3f).toByte()
        val fieldStart = cipherBytes[20]
        results = cls.getField(decodeString(fieldLength.toShort(), fieldStart.toShort(), fieldStart)).get(null) as Array<*>
      }
      else {
        // Recomputation needs the application context. If it is null, the whole check is skipped,
        // including the final comparison, and control goes straight to registration.
        val application = context.applicationContext ?: return@integrity

        // The tracker itself is passed to a static method to get an int. The catch rethrows the
        // cause, which unwraps the InvocationTargetException that reflection adds.
        val checkValue: Int = try {
          val args = arrayOf<Any?>(this@ActivityLifecycleTracker)
          val length = (decodedBytes[5] + 1).toByte()
          val shift = (decodedBytes[5] + 1).toByte()
          val className = arrayOfNulls<Any>(1)
          decodeBytes(length.toInt(), (length.toInt() or 0xe).toByte().toInt(), shift.toShort(), className)
          val cls = Class.forName(className[0] as String)
          val methodLength = (decodedBytes[5] + 1).toByte()
          val methodStart = decodedBytes[5]
          val methodName = arrayOfNulls<Any>(1)
          decodeBytes(methodLength.toInt(), methodStart.toInt(), (-methodStart).toByte().toShort(), methodName)
          cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
        }
        catch(e: Throwable) {
          throw e.cause ?: e
        }

        // The results come from a static method that takes a Context and an int: the application
        // and the check value from above.
        results = try {
          val args = arrayOfNulls<Any>(2)
          args[1] = checkValue
          args[0] = application
          val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
          val scrollFriction = ViewConfiguration.getScrollFriction()
          val cls = ClassResolver.resolve((if(degrees > 0.0) 1 else if(degrees == 0.0) 0 else -1) + 94,
              (if(scrollFriction > 0.0f) 1 else if(scrollFriction == 0.0f) 0 else -1) + 16,
              Color.green(0).toChar()) as Class<*>
          val methodLength = cipherBytes[20]
          cls.getMethod(decodeString(methodLength.toShort(), (methodLength.toInt() or 0x16).toByte().toShort(),
              (-cipherBytes[31]).toByte()), Context::class.java, Int::class.java).invoke(null, *args) as Array<*>
        }
        catch(e: Throwable) {
          throw e.cause ?: e
        }

        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val resultsHolder = ClassResolver.resolve((if(packedPosition < 0L) -1 else if(packedPosition == 0L) 0 else 1) + 95,
            17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
        val fieldLength = (cipherOffset and 0x3f).toByte()
        val fieldStart = cipherBytes[20]
        // Storing the array here lets the next register call take the reuse branch instead of
        // repeating the reflective calls.
        resultsHolder.getField(decodeString(fieldLength.toShort(), fieldStart.toShort(), fieldStart)).set(null, results)

        // The fresh value is written to the field that is read at the start of the check. The next
        // call then compares against it, and it also replaces any -1 stored there.
        val current: Long = try {
          val className = arrayOfNulls<Any>(1)
          decodeChars(TextUtils.getCapsMode("", 0, 0) + 22, Color.red(0),
              (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(), className)
          val cls = Class.forName(className[0] as String)
          val length = 15 - KeyEvent.normalizeMetaState(0)
          val gap = 21 - MotionEvent.axisFromString("")
          val nanos = SystemClock.elapsedRealtimeNanos()
          val methodName = arrayOfNulls<Any>(1)
          decodeChars(length, gap, ((if(nanos < 0L) -1 else if(nanos == 0L) 0 else 1) - 1).toChar(), methodName)
          cls.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
        }
        catch(e: Exception) {
          throw RuntimeException()
        }

        val storedHolder = ClassResolver.resolve(94 - TextUtils.getOffsetAfter("", 0),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
            ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
        storedHolder.getField(decodeString((cipherOffset and 0x34).toByte().toShort(), cipherBytes[27].toShort(),
            (cipherOffset and 0x2c).toByte())).set(null, current)
      }

      // Both elements of the array must be IntArrays with at least one entry, or the casts and
      // indexing throw. When the first values differ, IntegrityViolation is constructed and a
      // RuntimeException carrying the actual value is thrown.
      val expected = (results[1] as IntArray)[0]
      val actual = (results[0] as IntArray)[0]
      if(actual != expected) {
        IntegrityViolation(actual, expected, 4)
        throw RuntimeException(actual.toString())
      }
    }

    // Only an Application can register activity lifecycle callbacks. Any other context is logged
    // as an error at priority 6, and no activity events are delivered.
    if(context is Application) {
      context.registerActivityLifecycleCallbacks(this)
      return
    }
    LoggerUtils.log(Loggers.getLogger(), "In order to use the RUM automatic tracking feature you will have"
        + "to use the Application context when initializing the SDK", null,
        null, 6)
  }

  /**
   * A null or non-Application context does nothing, which mirrors the condition used in register.
   */
  public final override fun unregister(context: Context?) {
    if(context is Application) {
      context.unregisterActivityLifecycleCallbacks(this)
    }
  }

  /**
   * This callback and the ones below are intentionally empty, so a subclass can override any one
   * of them without having to implement the rest.
   */
  public override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  public override fun onActivityStarted(activity: Activity) {
  }

  public override fun onActivityResumed(activity: Activity) {
  }

  public override fun onActivityPaused(activity: Activity) {
  }

  public override fun onActivityStopped(activity: Activity) {
  }

  public override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  public override fun onActivityDestroyed(activity: Activity) {
  }
}
