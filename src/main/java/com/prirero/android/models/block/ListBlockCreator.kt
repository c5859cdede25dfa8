/*
 * Builds a list block whose rows are nested block views taken from a source loader, plus a
 * right-hand button that shows only when actions exist. setupBlockView sets the button text, then
 * launches a coroutine that first runs a stored-value comparison and then loads rows, caps their
 * count, builds nested creators and replaces the row container's children. setupActions wires the
 * button to ActionClicker, and themeBlockView styles it. isSingleHeightBlock compares the
 * container's laid-out height with a dimension resource and drives both the row cap and the row
 * layout params. Every method dereferences viewHolder with !!, so it must be set before any of
 * them runs.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.givdemo15.R

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import o.ActionClicker
import o.ClassResolver as ClassLookup
import o.CipherKeyHolder
import o.DatadogGlideModule as IntegrityReport
import o.AppServices

class ListBlockCreator :
    ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {

    /**
     * Maximum number of rows shown; it is set to 1 once the block is found to be single height and
     * stays 1 on later setups.
     */
    var rowsNumber = 3

    /**
     * Narrows the inherited data to ListBlockData so the two getters below can read list fields;
     * the cast throws if the data is another type.
     */
    override val blockData get() = super.blockData as ListBlockData

    val rowBlocksSourceLoader: SourceLoader? get() = blockData.sourceLoader

    val rightButtonActions: List<String>? get() = blockData.rightButtonActions

    /**
     * Each cast throws at construction if the inflated layout lacks that id or has a view of
     * another type there.
     */
    class ListBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val blockListContainer: RelativeLayout = blockView
            .findViewById<View>(R.id.block_list_container) as RelativeLayout
        val rightButtonView: Button = blockView.findViewById<View>(R.id.block_right_button) as Button
        val rowBlocksContainer: ViewGroup = blockView
            .findViewById<View>(R.id.list_row_blocks_container) as ViewGroup
    }

    /**
     * Returns as soon as the coroutine is launched, so rows are added to the view later, not
     * before this returns.
     */
    override fun setupBlockView(): ListBlockCreator {
        super.setupBlockView()
        viewHolder!!.rightButtonView.text = blockContent!!.rightButtonText.optionalRender()

        AppServices.applicationScope.launch {
            // Integrity check: refreshes the cached check data when it is missing or stale,
            // then aborts when the two stored values differ
            run integrity@{
                // Stale when the stored time is -1 or more than 1896 ms behind elapsedRealtime:
                // stored 10,000 at now 12,000 gives 11,896 < 12,000, so stale. Any reflection
                // failure becomes a bare RuntimeException that ends the coroutine.
                val stale = try {
                    val lastCheckTime = (ClassLookup.write(
                        TextUtils.indexOf("", "", 0, 0) + 111,
                        16 - KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    ) as Class<*>).getField("write").getLong(null)
                    lastCheckTime == -1L || lastCheckTime + 1896L < Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val checkData: Array<*>
                // Fresh data is reused from the static field instead of being recomputed.
                if (!stale) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    checkData = (ClassLookup.write(
                        KeyEvent.normalizeMetaState(0) + 111,
                        17 - elapsedRealtime.compareTo(0L),
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>).getField("AudioAttributesCompatParcelizer").get(null) as Array<*>
                } else {
                    // Gets the Application through ActivityThread.currentApplication by
                    // reflection, preferring its applicationContext.
                    var context = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return@integrity
                    }
                    val identityHashCode = System.identityHashCode(this)
                    // Computes new check data from the context, this object's identity hash and 4;
                    // rethrowing the cause surfaces the invoked method's own exception rather than
                    // the reflection wrapper.
                    checkData = try {
                        Class.forName("o.MagnifierKt\$magnifier\$\$inlined\$debugInspectorInfo\$1")
                            .getMethod("read", Context::class.java, Int::class.java, Int::class.java)
                            .invoke(null, context, identityHashCode, 4) as Array<*>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (ClassLookup.write(
                        111 - TextUtils.getCapsMode("", 0, 0),
                        16 - Color.alpha(0),
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, checkData)
                    val checkTime = try {
                        Class.forName("android.os.SystemClock")
                            .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassLookup.write(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 111,
                        16 - TextUtils.indexOf("", "", 0),
                        convertQuartSecToDecDegrees.compareTo(0.0).toChar()
                    ) as Class<*>).getField("write").set(null, checkTime)
                }

                // Index 1 holds the expected value and index 0 the actual one, each as the first
                // element of an IntArray.
                val expectedValue = (checkData[1] as IntArray)[0]
                val actualValue = (checkData[0] as IntArray)[0]
                if (actualValue != expectedValue) {
                    // On mismatch, two values derived from the same array are collected and passed
                    // to IntegrityReport with CipherKeyHolder.key; the throw that follows ends the
                    // coroutine, so no rows load.
                    val details = ArrayList<Any?>()
                    details.add(
                        try {
                            (ClassLookup.write(
                                1172 - View.resolveSizeAndState(0, 0, 0),
                                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 22,
                                Color.alpha(0).toChar()
                            ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                                .invoke(null, checkData)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    )
                    details.add(
                        try {
                            (ClassLookup.write(
                                1172 - TypedValue.complexToFloat(0).compareTo(0.0f),
                                22 - View.getDefaultSize(0, 0),
                                KeyEvent.normalizeMetaState(0).toChar()
                            ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                                .invoke(null, checkData)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    )
                    IntegrityReport(actualValue, expectedValue, CipherKeyHolder.key, details)
                    throw RuntimeException(actualValue.toString())
                }
            }

            // Takes only the first emission of the loaded flow; a null loader or a flow that emits
            // nothing leaves the row container untouched.
            rowBlocksSourceLoader?.load<List<JsonNode>>()
                ?.firstOrNull()
                ?.let { rows ->

                    if (isSingleHeightBlock) {
                        rowsNumber = 1
                    }

                    // With 5 rows and rowsNumber 3 only the first 3 are used; subList is a view
                    // over rows, not a copy.
                    val dataRows = if (rows.size > rowsNumber) {
                        rows.subList(0, rowsNumber)
                    } else {
                        rows
                    }

                    // Nested creators are built against the container before it is cleared.
                    val rowBlockCreators = buildNestedBlockCreators(
                        dataRows,
                        viewHolder!!.rowBlocksContainer
                    )

                    // Clearing first keeps repeated setups from stacking duplicate rows.
                    viewHolder!!.rowBlocksContainer.removeAllViews()

                    rowBlockCreators.forEach {
                        val blockView = it.viewHolder.blockView
                        if (isSingleHeightBlock) {
                            // In a single-height block each row is stretched to fill the
                            // container.
                            blockView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        }
                        viewHolder!!.rowBlocksContainer.addView(blockView)
                    }
                }
        }
        return this
    }

    override fun setupActions(): BlockCreator<*, *, *> {
        // Covers both a null and an empty action list.
        if (!rightButtonActions.isNullOrEmpty()) {
            viewHolder!!.rightButtonView.setOnClickListener {
                // Reads the property again at click time, so the current block data is dispatched.
                ActionClicker.dispatch(rightButtonActions)
            }
            viewHolder!!.rightButtonView.isClickable = true
            viewHolder!!.rightButtonView.visibility = View.VISIBLE

        } else {
            viewHolder!!.rightButtonView.isClickable = false
            // INVISIBLE keeps the button's layout space, unlike GONE.
            viewHolder!!.rightButtonView.visibility = View.INVISIBLE
        }

        return super.setupActions()
    }

    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()
        val blockDirectives = blockDirectives
        Themer.theme("button", viewHolder!!.rightButtonView, blockDirectives)
        // Set after the base call so this value is the one left on the block view.
        viewHolder!!.blockView.isClickable = false
        return this
    }

    override val isSingleHeightBlock: Boolean
        get() {
            // height is 0 until the container has been laid out, so an early call compares 0 with
            // the dimension; the test is exact float equality.
            val height = viewHolder!!.blockListContainer.height.toFloat()
            val defaultHeight = viewHolder!!.blockListContainer.context.resources
                .getDimension(2131165278)
            return height == defaultHeight
        }
}
