/*
 * Turns Android MotionEvents into PointerChangeEvents holding one PointerSample per pointer, and
 * gives each platform pointer id a stable Long id from a running counter. process clears state on
 * cancel, or when a single-pointer event brings a new tool type or source. It then assigns ids on
 * down and hover enter, marks hovering pointers, and builds each sample with positions, tool type,
 * history and scroll delta. removeStaleIds runs last, so a pointer lifted by this event still gets
 * a sample. idMap and hoverIds persist across calls, and the same currentSamples list is cleared
 * and refilled on every call.
 */
package o

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import android.util.SparseBooleanArray
import android.util.SparseLongArray
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_HOVER_ENTER
import android.view.MotionEvent.ACTION_HOVER_EXIT
import android.view.MotionEvent.ACTION_HOVER_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_SCROLL
import android.view.MotionEvent.ACTION_UP
import android.view.MotionEvent.AXIS_HSCROLL
import android.view.MotionEvent.AXIS_VSCROLL
import android.view.MotionEvent.TOOL_TYPE_ERASER
import android.view.MotionEvent.TOOL_TYPE_FINGER
import android.view.MotionEvent.TOOL_TYPE_MOUSE
import android.view.MotionEvent.TOOL_TYPE_STYLUS
import java.util.ArrayList

@Deprecated(message = "Use PointerInputChange.isConsumed and PointerInputChange.consume() instead")
class PointerChange(
    var positionChange: Boolean,
    var downChange: Boolean
) {

  /**
   * Starts both flags as false.
   */
  private constructor() : this(false, false)

  @Suppress("UNUSED_PARAMETER")
  private constructor(marker: Byte) : this()

  /**
   * Maps pointer ids of motion events to stable ids and turns each event into a list of
   * pointer samples.
   */
  class Tracker {

    /** Next free pointer id. */
    private var nextId: Long = 0

    /** Conversion of pointer ids; event ids to stable ids. */
    val idMap = SparseLongArray()
    /** Ids of pointers that hover or belong to a mouse. */
    val hoverIds = SparseBooleanArray()

    /** Used to remember last stable input config. */
    private var lastToolType = -1
    // Paired with lastToolType. A change in either on a single-pointer event empties idMap and
    // hoverIds.
    private var lastSource = -1

    /** Samples built for the current event. */
    private val currentSamples = ArrayList<PointerSample>()

    /** Removes ids of pointers that went up or are no longer in the event. */
    private fun removeStaleIds(event: MotionEvent) {
      when (event.actionMasked) {
        ACTION_UP, ACTION_POINTER_UP -> {
          val id = event.getPointerId(event.actionIndex)
          // A pointer flagged in hoverIds, such as a mouse marked on down, keeps its stable id
          // after going up.
          if (!hoverIds[id, false]) {
            idMap.delete(id)
            hoverIds.delete(id)
          }
        }
      }
      // Drop ids that the event no longer carries.
      if (idMap.size() > event.pointerCount) {
        // Walks backwards so removeAt(i) does not shift entries not yet visited. With 3 mapped ids
        // and 2 pointers in the event, the id the event lacks is removed.
        for (i in idMap.size() - 1 downTo 0) {
          val id = idMap.keyAt(i)
          var exist = false
          for (j in 0 until event.pointerCount) {
            if (event.getPointerId(j) == id) {
              exist = true
              break
            }
          }
          if (!exist) {
            idMap.removeAt(i)
            hoverIds.delete(id)
          }
        }
      }
    }

    // The mask drops the sign extension of y's bits. For y = -1f the bits 0xBF800000 widen to
    // 0xFFFFFFFFBF800000, and the mask leaves 0xBF800000 in the low half without touching x in the
    // high half.
    private fun packed(x: Float, y: Float): Long {
      val xShifted = x.toBits().toLong() shl 32
      val yUnshifted = y.toBits().toLong() and 0xFFFFFFFF
      return Offset.pack(xShifted or yUnshifted)
    }

    fun process(event: MotionEvent, position: PositionCalculator): PointerChangeEvent? {
      // Cancel forgets every pointer and yields no event.
      if (event.actionMasked == ACTION_CANCEL) {
        idMap.clear()
        hoverIds.clear()
        return null
      }
      // Clean up hover ids when a new input is detected.
      if (event.pointerCount == 1) {
        val newToolType = event.getToolType(0)
        val newSource = event.source
        if (newToolType != lastToolType || newSource != lastSource) {
          lastToolType = newToolType
          lastSource = newSource
          // Clear all potential hovering caches when a new interaction starts.
          hoverIds.clear()
          idMap.clear()
        }
      }
      when (event.actionMasked) {
        ACTION_DOWN,
        ACTION_POINTER_DOWN -> {
          val index = event.actionIndex
          val id = event.getPointerId(index)
          // A repeated down for an already mapped pointer keeps its id.
          if (idMap.indexOfKey(id) < 0) {
            idMap.put(id, nextId++)
            if (event.getToolType(index) == TOOL_TYPE_MOUSE) {
              // Mouse pointers are tracked as hovering.
              hoverIds.put(id, true)
            }
          }
        }
        ACTION_HOVER_ENTER -> {
          val id = event.getPointerId(0)
          if (idMap.indexOfKey(id) < 0) {
            idMap.put(id, nextId++)
          }
        }
      }
      val hover = event.actionMasked == ACTION_HOVER_EXIT ||
        event.actionMasked == ACTION_HOVER_MOVE ||
        event.actionMasked == ACTION_HOVER_ENTER
      val scroll = event.actionMasked == ACTION_SCROLL

      // The pointer at actionIndex is marked, and its sample below reports hovering.
      if (hover) {
        val p = event.getPointerId(event.actionIndex)
        hoverIds.put(p, true)
      }

      // Marks the lifting pointer so its sample is not down. -1 matches no index.
      val upIndex = when (event.actionMasked) {
        ACTION_POINTER_UP -> event.actionIndex
        ACTION_UP -> 0
        else -> -1
      }
      currentSamples.clear()
      for (pointerIndex in 0 until event.pointerCount) {
        // down is false for hover actions, for the lifting pointer, and for scroll events with no
        // button pressed.
        val down = !hover && pointerIndex != upIndex && (!scroll || event.buttonState != 0)
        val maskedPointerId = event.getPointerId(pointerIndex)
        val idIndex = idMap.indexOfKey(maskedPointerId)
        val id = if (idIndex >= 0) {
          idMap.valueAt(idIndex)
        } else {
          // The postfix increment yields the old counter. With nextId 5, the map stores 5, id is 5
          // and nextId becomes 6.
          idMap.put(maskedPointerId, nextId)
          nextId++
        }

        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)
        var pointerPosition = packed(x, y)
        val rawPosition: Long
        // Pointer 0 takes rawX/rawY and maps them through position.transform. From Q onward other
        // pointers get their raw offset from RawPointer.offsetOf. Before Q, rawPosition is derived
        // from the local position through inverseTransform.
        if (pointerIndex == 0) {
          rawPosition = packed(event.rawX, event.rawY)
          pointerPosition = position.transform(rawPosition)
        } else if (SDK_INT >= Q) {
          rawPosition = RawPointer.offsetOf(event, pointerIndex)
          pointerPosition = position.transform(rawPosition)
        } else {
          rawPosition = position.inverseTransform(pointerPosition)
        }
        val type = when (event.getToolType(pointerIndex)) {
          TOOL_TYPE_FINGER -> PointerTypes.finger()
          TOOL_TYPE_MOUSE -> PointerTypes.mouse()
          TOOL_TYPE_STYLUS -> PointerTypes.stylus()
          TOOL_TYPE_ERASER -> PointerTypes.eraser()
          else -> PointerTypes.unknown()
        }

        val historical = mutableListOf<PointerInput.Change.HistoricalChange>()
        repeat(event.historySize) { index ->
          val historicalX = event.getHistoricalX(pointerIndex, index)
          val historicalY = event.getHistoricalY(pointerIndex, index)
          // return@repeat skips only this history entry, so NaN or infinite coordinates are left
          // out.
          if (historicalX.isInfinite() || historicalX.isNaN() ||
            historicalY.isInfinite() || historicalY.isNaN()
          ) {
            return@repeat
          }
          historical += PointerInput.Change.HistoricalChange(
              event.getHistoricalEventTime(index),
              packed(historicalX, historicalY)
          )
        }

        // Non-scroll events get Offset.unspecified() as their delta.
        val scrollDelta = if (event.actionMasked == ACTION_SCROLL) {
          val h = event.getAxisValue(AXIS_HSCROLL)
          // The vertical scroll axis is negated.
          val v = -event.getAxisValue(AXIS_VSCROLL)
          packed(h, v)
        } else {
          Offset.unspecified()
        }
        currentSamples += PointerSample(
            id,
            event.eventTime,
            rawPosition,
            pointerPosition,
            down,
            type,
            hoverIds[event.getPointerId(pointerIndex), false],
            historical,
            scrollDelta
        )
      }

      // Runs after sampling, so ids of lifted or missing pointers are dropped only once their
      // final sample exists.
      removeStaleIds(event)

      return PointerChangeEvent(event.eventTime, currentSamples, event)
    }
  }
}
