/*
 * Runs a Room query and maps each cursor row into a PrireRoEvent, returning them as a list from
 * call(). Columns are found by name, text is copied as-is, integer flags become booleans, and
 * structured text columns go through DbConverters into a list, maps or a User. One column name is
 * not a literal: it is produced at read time by decodeChars, whose rounds call helper methods
 * loaded through ClassResolver, with decodeLiteral building one helper's method name from
 * stringData. The cursor is closed after each read, while the query object is released only in
 * finalize, so call() can run more than once.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * Holds the query it was given; each call() runs it afresh, so results reflect the table at call
 * time, not at construction.
 */
internal class EventLoader(
  private val database: RoomDatabase,
  private val query: RoomSQLiteQuery
) : Callable<List<PrireRoEvent>> {

  /**
   * One converter instance per loader, shared by every row of every call.
   */
  private val converters = DbConverters()

  companion object {
    @JvmField
    val stringData: ByteArray = byteArrayOf()

    @JvmField
    val seedByte: Int = 0x67
    // The mix keys are never used directly: each is XORed with a 64-bit constant and cut to its
    // low 16 bits, while each round key goes unchanged to the helper as an int.
    private var leftMixKey: Char = '\u60c8'
    private var leftRoundKey: Char = '\u8c65'
    private var rightMixKey: Char = '\u6985'
    private var rightRoundKey: Char = '\u8ed8'

    // Decodes the char array pairwise in 16 rounds through reflectively loaded helpers
    // and stores the first `index` chars of the result in out[0].
    @JvmStatic
    private fun decodeChars(charArray: CharArray, index: Int, out: Array<Any?>) {
      // The state object carries the read position so the reflected advancer can move it; the loop
      // itself never increments state.index.
      val state = DecodeState()
      val result = CharArray(charArray.size)
      state.index = 0
      val block = CharArray(2)

      // Input is consumed two chars at a time and the loop reads index + 1, so the array length
      // must be even for the last pair to be read.
      while (state.index < charArray.size) {
        // The round counter restarts at 58224 for every pair and drops by 40503 after each round,
        // so each pair goes through the same 16 sums.
        var sum = 58224
        block[0] = charArray[state.index]
        block[1] = charArray[state.index + 1]

        for (step in 0 until 16) {
          val right = block[1]
          val mixedLeft = (block[0].code + sum) xor
            ((block[0].code shl 4) +
              (leftMixKey.code.toLong() xor 0xE87E6BC91F5FA255uL.toLong()).toInt().toChar().code)
          val shiftedLeft = block[0].code ushr 5
          val leftArg = leftRoundKey
          // The right half is replaced first, from the old left half; the second half-step then
          // mixes the new right half, so swapping these two blocks changes the output.
          block[1] = try {
            val indexOf = TextUtils.indexOf("", "", 0, 0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassResolver.load(
              indexOf,
              (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 26,
              View.resolveSizeAndState(0, 0, 0).toChar()
            ) as Class<*>)
              .getMethod(
                "",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
              )
              .invoke(null, right.code, mixedLeft, shiftedLeft, leftArg.code) as Char
          } catch (e: Throwable) {
            // Reflection wraps the helper's own exception in an InvocationTargetException;
            // rethrowing the cause surfaces the original error, falling back to the wrapper when
            // there is none.
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }

          val left = block[0]
          val mixedRight = (block[1].code + sum) xor
            ((block[1].code shl 4) +
              (rightMixKey.code.toLong() xor 0xE87E6BC91F5FA255uL.toLong()).toInt().toChar().code)
          val shiftedRight = block[1].code ushr 5
          val rightArg = rightRoundKey
          block[0] = try {
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassResolver.load(
              (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1,
              Color.blue(0) + 26,
              KeyEvent.normalizeMetaState(0).toChar()
            ) as Class<*>)
              .getMethod(
                "",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
              )
              .invoke(null, left.code, mixedRight, shiftedRight, rightArg.code) as Char
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          sum -= 40503
        }

        // Each processed pair lands at the same positions it was read from, so result stays
        // aligned with the input.
        result[state.index] = block[0]
        result[state.index + 1] = block[1]

        // The reflectively resolved helper advances state.index.
        try {
          // The same state object fills both argument slots of the advancer.
          val args = arrayOfNulls<Any>(2)
          args[1] = state
          args[0] = state
          val advancer = ClassResolver.load(
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 876,
            TextUtils.getOffsetBefore("", 0) + 3,
            (TextUtils.indexOf("", "") + 14601).toChar()
          ) as Class<*>
          // stringData[2] minus one feeds both the length and key arguments of decodeLiteral, and
          // its negation becomes the start offset.
          val b = (stringData[2] - 1).toByte()
          advancer.getMethod(
            decodeLiteral(b.toShort(), b.toShort(), (-stringData[2]).toByte()),
            Any::class.java,
            Any::class.java
          ).invoke(null, *args)
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }

      out[0] = String(result, 0, index)
    }

    // Builds a method name from stringData; every byte becomes one char (high byte 0).
    @JvmStatic
    private fun decodeLiteral(lenHint: Short, keySeed: Short,
      startOffset: Byte
    ): String {
      // Each output byte is a running sum: the first is keySeed * 4 + 117 cut to a byte, and each
      // later one adds the next stringData byte. position is bumped before use, so the first byte
      // read is data[startOffset + 5].
      var position: Int = startOffset + 4
      // For example lenHint = 1 gives len = 4: one seed byte followed by three sums over
      // data[startOffset + 5] to data[startOffset + 7].
      val len: Int = lenHint * 3 + 1
      val data: ByteArray = stringData
      val key: Int = keySeed * 4 + 117
      val result = ByteArray(len)
      val maxIndex: Int = len - 1
      var accValue: Int = key

      var index = 0
      if (data == null) {
        accValue += position
      }
      while (true) {
        position++
        result[index] = accValue.toByte()
        if (index == maxIndex) {
          // Masking with 0xFF maps each signed byte to a char in 0..255, so a byte of -1 becomes
          // char 255 rather than a negative code.
          return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
        }
        index++
        accValue += data[position]
      }
    }


  }

  /**
   * Runs on the caller's thread; any exception from the query or a converter propagates to whoever
   * invokes the Callable.
   */
  @Throws(Exception::class)
  override fun call(): List<PrireRoEvent> {
    return read()
  }
  private fun read(): List<PrireRoEvent> {
    // No cancellation signal is passed, so the query runs to completion once started.
    val c = database.query(query, null)
    // The finally block closes the cursor on both normal return and any exception thrown while
    // mapping rows.
    try {
      // Indexes are looked up by name once before the loop, so the SELECT's column order does not
      // matter and each row reuses them.
      val _cursorIndexOfLeading = getColumnIndex(c, "")
      val _cursorIndexOfPid = getColumnIndex(c, "pid")
      val _cursorIndexOfAppEIDPID = getColumnIndex(c, "appEIDPID")
      val _cursorIndexOfActCode = getColumnIndex(c, "actCode")
      val _cursorIndexOfAuthKey = getColumnIndex(c, "authKey")
      val _cursorIndexOfImgUrl = getColumnIndex(c, "imgUrl")
      val _cursorIndexOfIsActivating = getColumnIndex(c, "isActivating")
      val _cursorIndexOfIsInvitation = getColumnIndex(c, "isInvitation")
      val _cursorIndexOfIsTestEvent = getColumnIndex(c, "isTestEvent")
      val _cursorIndexOfLanguages = getColumnIndex(c, "languages")
      val _cursorIndexOfMixPanelPID = getColumnIndex(c, "mixPanelPID")
      val _cursorIndexOfActivationUUID = getColumnIndex(c, "activationUUID")
      val _cursorIndexOfPrivateKey = getColumnIndex(c, "privateKey")
      val _cursorIndexOfManifest = getColumnIndex(c, "manifest")
      val _cursorIndexOfNodeUrl = getColumnIndex(c, "nodeUrl")
      val _cursorIndexOfParentEvent = getColumnIndex(c, "parentEvent")
      val _cursorIndexOfCategoryId = getColumnIndex(c, "categoryId")
      val _cursorIndexOfDescription = getColumnIndex(c, "eventDescription")
      val _cursorIndexOfSettings = getColumnIndex(c, "eventSettings")
      val _cursorIndexOfConfig = getColumnIndex(c, "eventConfig")
      // decodeChars returns through a one-slot array; its only entry is then cast to String and
      // interned before use as a column name.
      val decoded = arrayOfNulls<Any>(1)
      decodeChars(charArrayOf(), TextUtils.indexOf("", "", 0, 0) + 4, decoded)
      val _cursorIndexOfDecoded =
        getColumnIndex(c, (decoded[0] as String).intern())
      val _cursorIndexOfUser = getColumnIndex(c, "user")
      val _cursorIndexOfTimeZoneName = getColumnIndex(c, "timeZoneName")
      val _cursorIndexOfWheelStage = getColumnIndex(c, "stage")
      val _cursorIndexOfIsActive = getColumnIndex(c, "activeEvent")
      val _cursorIndexOfIsActivationStoryboardChecked =
        getColumnIndex(c, "isActivationStoryboardChecked")
      val _cursorIndexOfTrailingMap = getColumnIndex(c, "")
      val _cursorIndexOfAnonymizedPid = getColumnIndex(c, "anonymizedPid")
      // Presizing to the row count avoids growing the list while rows are appended.
      val _result = ArrayList<PrireRoEvent>(c.count)
      while(c.moveToNext()) {
        val _item: PrireRoEvent
        // Nullable text columns are read only when not NULL; a NULL yields a Kotlin null for that
        // field.
        val _tmpLeading: String?
        if (c.isNull(_cursorIndexOfLeading)) {
          _tmpLeading = null
        } else {
          _tmpLeading = c.getString(_cursorIndexOfLeading)
        }
        val _tmpPid: String?
        if (c.isNull(_cursorIndexOfPid)) {
          _tmpPid = null
        } else {
          _tmpPid = c.getString(_cursorIndexOfPid)
        }
        val _tmpAppEIDPID: String?
        if (c.isNull(_cursorIndexOfAppEIDPID)) {
          _tmpAppEIDPID = null
        } else {
          _tmpAppEIDPID = c.getString(_cursorIndexOfAppEIDPID)
        }
        val _tmpActCode: String?
        if (c.isNull(_cursorIndexOfActCode)) {
          _tmpActCode = null
        } else {
          _tmpActCode = c.getString(_cursorIndexOfActCode)
        }
        val _tmpAuthKey: String?
        if (c.isNull(_cursorIndexOfAuthKey)) {
          _tmpAuthKey = null
        } else {
          _tmpAuthKey = c.getString(_cursorIndexOfAuthKey)
        }
        val _tmpImgUrl: String?
        if (c.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null
        } else {
          _tmpImgUrl = c.getString(_cursorIndexOfImgUrl)
        }
        val _tmpIsActivating: Boolean
        // Flags are stored as integers; any non-zero value counts as true, so 1 and 2 both give
        // true and only 0 gives false.
        _tmpIsActivating = c.getInt(_cursorIndexOfIsActivating) != 0
        val _tmpIsInvitation: Boolean
        _tmpIsInvitation = c.getInt(_cursorIndexOfIsInvitation) != 0
        val _tmpIsTestEvent: Boolean
        _tmpIsTestEvent = c.getInt(_cursorIndexOfIsTestEvent) != 0
        // The raw text is passed to the converter even when it is null, leaving the handling of a
        // missing value to DbConverters.
        val _tmp: String?
        if (c.isNull(_cursorIndexOfLanguages)) {
          _tmp = null
        } else {
          _tmp = c.getString(_cursorIndexOfLanguages)
        }
        val _tmpLanguages: List<String>?
        _tmpLanguages = converters.toList(_tmp)
        val _tmpMixPanelPID: String?
        if (c.isNull(_cursorIndexOfMixPanelPID)) {
          _tmpMixPanelPID = null
        } else {
          _tmpMixPanelPID = c.getString(_cursorIndexOfMixPanelPID)
        }
        val _tmpActivationUUID: String?
        if (c.isNull(_cursorIndexOfActivationUUID)) {
          _tmpActivationUUID = null
        } else {
          _tmpActivationUUID = c.getString(_cursorIndexOfActivationUUID)
        }
        val _tmpPrivateKey: String?
        if (c.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null
        } else {
          _tmpPrivateKey = c.getString(_cursorIndexOfPrivateKey)
        }
        val _tmp_1: String?
        if (c.isNull(_cursorIndexOfManifest)) {
          _tmp_1 = null
        } else {
          _tmp_1 = c.getString(_cursorIndexOfManifest)
        }
        // manifest, eventDescription, eventSettings, eventConfig and the column named by
        // decodeChars all take the same text-to-map path.
        val _tmpManifest: Map<String, Any>?
        _tmpManifest = converters.toMap(_tmp_1)
        val _tmpNodeUrl: String?
        if (c.isNull(_cursorIndexOfNodeUrl)) {
          _tmpNodeUrl = null
        } else {
          _tmpNodeUrl = c.getString(_cursorIndexOfNodeUrl)
        }
        val _tmpParentEvent: String?
        if (c.isNull(_cursorIndexOfParentEvent)) {
          _tmpParentEvent = null
        } else {
          _tmpParentEvent = c.getString(_cursorIndexOfParentEvent)
        }
        val _tmpCategoryId: String?
        if (c.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = c.getString(_cursorIndexOfCategoryId)
        }
        val _tmp_2: String?
        if (c.isNull(_cursorIndexOfDescription)) {
          _tmp_2 = null
        } else {
          _tmp_2 = c.getString(_cursorIndexOfDescription)
        }
        val _tmpDescription: Map<String, Any>?
        _tmpDescription = converters.toMap(_tmp_2)
        val _tmp_3: String?
        if (c.isNull(_cursorIndexOfSettings)) {
          _tmp_3 = null
        } else {
          _tmp_3 = c.getString(_cursorIndexOfSettings)
        }
        val _tmpSettings: Map<String, Any>?
        _tmpSettings = converters.toMap(_tmp_3)
        val _tmp_4: String?
        if (c.isNull(_cursorIndexOfConfig)) {
          _tmp_4 = null
        } else {
          _tmp_4 = c.getString(_cursorIndexOfConfig)
        }
        val _tmpConfig: Map<String, Any>?
        _tmpConfig = converters.toMap(_tmp_4)
        val _tmp_5: String?
        if (c.isNull(_cursorIndexOfDecoded)) {
          _tmp_5 = null
        } else {
          _tmp_5 = c.getString(_cursorIndexOfDecoded)
        }
        val _tmpDecodedMap: Map<String, Any>?
        _tmpDecodedMap = converters.toMap(_tmp_5)
        val _tmp_6: String?
        if (c.isNull(_cursorIndexOfUser)) {
          _tmp_6 = null
        } else {
          _tmp_6 = c.getString(_cursorIndexOfUser)
        }
        // The user column is read as text that toUser turns into a User object.
        val _tmpUser: User?
        _tmpUser = converters.toUser(_tmp_6)
        val _tmpTimeZoneName: String?
        if (c.isNull(_cursorIndexOfTimeZoneName)) {
          _tmpTimeZoneName = null
        } else {
          _tmpTimeZoneName = c.getString(_cursorIndexOfTimeZoneName)
        }
        val _tmpWheelStage: String?
        if (c.isNull(_cursorIndexOfWheelStage)) {
          _tmpWheelStage = null
        } else {
          _tmpWheelStage = c.getString(_cursorIndexOfWheelStage)
        }
        val _tmpIsActive: Boolean
        _tmpIsActive = c.getInt(_cursorIndexOfIsActive) != 0
        val _tmpIsActivationStoryboardChecked: Boolean
        _tmpIsActivationStoryboardChecked = c.getInt(_cursorIndexOfIsActivationStoryboardChecked) != 0
        val _tmp_7: String?
        if (c.isNull(_cursorIndexOfTrailingMap)) {
          _tmp_7 = null
        } else {
          _tmp_7 = c.getString(_cursorIndexOfTrailingMap)
        }
        val _tmpTrailingMap: Map<String, Any>?
        _tmpTrailingMap = converters.toMap(_tmp_7)
        val _tmpAnonymizedPid: String?
        if (c.isNull(_cursorIndexOfAnonymizedPid)) {
           _tmpAnonymizedPid = null
         } else {
           _tmpAnonymizedPid = c.getString(_cursorIndexOfAnonymizedPid)
         }
        // Arguments are positional, so their order must match PrireRoEvent's constructor exactly;
        // reordering the index lookups above is harmless, reordering here is not.
        _item = PrireRoEvent(_tmpLeading,_tmpPid,_tmpAppEIDPID,_tmpActCode,_tmpAuthKey,_tmpImgUrl,_tmpIsActivating,_tmpIsInvitation,_tmpIsTestEvent,_tmpLanguages,_tmpMixPanelPID,_tmpActivationUUID,_tmpPrivateKey,_tmpManifest,_tmpNodeUrl,_tmpParentEvent,_tmpCategoryId,_tmpDescription,_tmpSettings,_tmpConfig,_tmpDecodedMap,_tmpUser,_tmpTimeZoneName,_tmpWheelStage,_tmpIsActive,_tmpIsActivationStoryboardChecked,_tmpTrailingMap,_tmpAnonymizedPid)
        _result.add(_item)
      }
      return _result
    } finally {
      c.close()
    }

  }
  /**
   * The query is released only when this loader is garbage-collected, so it stays valid for
   * repeated call() runs; finalize timing is up to the runtime.
   */
  protected fun finalize() {
    query.release()
  }
}
