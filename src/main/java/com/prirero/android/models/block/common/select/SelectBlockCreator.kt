/*
 * Builds a selection block: a tappable row that shows a placeholder or the chosen title and, when
 * clicked, opens a bottom sheet listing SelectableContent items. setupBlockView runs a runtime
 * checksum comparison before it binds the placeholder, and setupActions attaches the click
 * handler. A pick in the sheet comes back through SelectBlockItemListener, which stores the item
 * on the view holder, rewrites the row text and dismisses the sheet. The holder's
 * selectableContent is the shared state: it is the block's input value and is saved to and
 * restored from a Bundle.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.givdemo15.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import o.CipherKeyHolder
import o.ClassResolver
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeHelperFactory
import o.DatadogGlideModule as ReflectionMismatch
import o.hideKeyboard
import common.setOnDebouncedClickListener as onClick

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Tints the sheet background and title in high-contrast mode; withItems creates its own
     * separate helper for the adapter.
     */
    private val contrastModeHelper: ContrastModeHelper = ContrastModeHelperFactory.create()

    class SelectBlockViewHolder(blockView: ViewGroup): BlockCreator.BlockViewHolder(blockView) {
        val selectBlockText: TextView
        val selectBlockDivider: View
        // Starts as a default SelectableContent() and is replaced only by a pick in the sheet or
        // by restoreFromBundle.
        var selectableContent: SelectableContent = SelectableContent()

        init {
            selectBlockText = blockView.findViewById(R.id.selectBlockText)
            selectBlockDivider = blockView.findViewById(R.id.selectBlockDivider)
        }

        // Reports the id of the current selection, so before any pick it is the default item's id.
        override val inputValue: Any?
            get() = selectableContent.id
    }

    /**
     * Assigned only in showBottomListSheet, so the item listener's dismiss call relies on a sheet
     * having been opened first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit  var bottomSheetDialog: BottomSheetDialog

    override fun setupBlockView(): SelectBlockCreator {
        // Runtime integrity check: reuses recently cached checksums or computes them anew, and aborts on a mismatch
        val cacheValid = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            // Reads the time of the last checksum computation from a static long field named
            // "write" on a reflectively resolved class.
            val cachedAt = (ClassResolver.resolve(111 - packedPositionForGroup.compareTo(0L),
                    (Process.myPid() shr 22) + 16, TextUtils.getTrimmedLength("").toChar()) as Class<*>)
                    .getField("write").getLong(null)
            // The cached result counts as fresh when the stored time is set (not -1) and at most
            // 2020 ms old by elapsedRealtime, e.g. cachedAt 10000 and now 11500 reuses the cache,
            // while now 12500 recomputes.
            cachedAt != -1L && cachedAt + 2020L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure aborts block setup with a message-less RuntimeException.
            throw RuntimeException()
        }

        val checksums: Array<Any?>
        if (cacheValid) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // Reuses the checksum array held in the static field
            // "AudioAttributesCompatParcelizer".
            checksums = (ClassResolver.resolve(111 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    16 - View.resolveSizeAndState(0, 0, 0), complexToFraction.compareTo(0.0f).toChar()) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").get(null) as Array<Any?>
        } else {
            // Fetches the application context through ActivityThread.currentApplication, since the
            // block has no context of its own at this point.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the comparison is skipped and setup finishes normally.
            if (context == null) {
                super.setupBlockView()
                setupViewHolder()
                return this
            }
            val identityHashCode = System.identityHashCode(this)
            checksums = try {
                // Computes a fresh checksum array from the context, this object's identity hash
                // and the constant 4.
                Class.forName("o.MagnifierKt\$magnifier\$\$inlined\$debugInspectorInfo\$1")
                        .getMethod("read", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, identityHashCode, 4) as Array<Any?>
            } catch (e: Throwable) {
                // Rethrows the underlying cause so the real error surfaces instead of the
                // reflection wrapper.
                throw e.cause ?: e
            }
            (ClassResolver.resolve(Color.green(0) + 111, SystemClock.elapsedRealtime().compareTo(0L) + 15,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").set(null, checksums)
            // The array was stored before the timestamp, so a later call that finds the timestamp
            // fresh also finds this array.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val complexToFloat = TypedValue.complexToFloat(0)
            (ClassResolver.resolve(complexToFloat.compareTo(0.0f) + 111,
                    16 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    KeyEvent.normalizeMetaState(0).toChar()) as Class<*>)
                    .getField("write").set(null, now)
        }

        // Element 1 holds the expected value and element 0 the computed one; each must be an
        // IntArray whose first int is compared.
        val expectedChecksum = (checksums[1] as IntArray)[0]
        val checksum = (checksums[0] as IntArray)[0]
        if (checksum != expectedChecksum) {
            // On a mismatch, two detail objects are gathered by reflective calls that receive the
            // whole checksum array, then passed with both values and the key before the block
            // throws with the computed checksum as message.
            val details = ArrayList<Any?>()
            val firstDetail = try {
                (ClassResolver.resolve(1172 - KeyEvent.keyCodeFromString(""), 21 - TextUtils.lastIndexOf("", '0'),
                        TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, checksums)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(firstDetail)
            val secondDetail = try {
                (ClassResolver.resolve(ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1171,
                        (KeyEvent.getMaxKeyCode() shr 16) + 22,
                        ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checksums)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(secondDetail)
            ReflectionMismatch(checksum, expectedChecksum, CipherKeyHolder.KEY, details)
            throw RuntimeException(checksum.toString())
        }

        // Reached only when the checksums match, so the view is bound after the comparison passes.
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        // Shows the placeholder until a pick or a restore overwrites the text.
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    fun setupListeners() {
        // Uses the debounced listener, so rapid repeat taps do not open several sheets.
        viewHolder.blockView.onClick { onBlockClicked() }
    }

    override fun themeBlockView(): SelectBlockCreator {
        Themer.themeBackground(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)

        Themer.readForeground(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)

        Themer.themeBackground(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)

        return this
    }

    fun onBlockClicked() {
        hideKeyboard()
        // The cast is needed because items exists only on SelectContent.
        showBottomListSheet(blockContent.listTitle, (blockContent as SelectContent).items)
    }

    internal fun hideKeyboard() {
        // Passes the text view so the keyboard is hidden for this block's window before the sheet
        // covers it.
        viewHolder.blockView.context.hideKeyboard(viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        val context = viewHolder.itemView.context
        // No sheet is shown when the item view has no context.
        context?.let {
            // Each click builds a new dialog and replaces the previous reference, so the listener
            // always dismisses the latest sheet.
            bottomSheetDialog = createBottomSheetDialog(it, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                // Stores the pick before updating the text, so inputValue already reflects it when
                // the sheet closes.
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)

                bottomSheetDialog.dismiss()
            }
        }
    }

    //region Restore State
    override fun getBundleToRestore(): Bundle {
        // The selection is saved under "selectable"; restoreFromBundle looks for it inside a
        // nested bundle keyed "blocks_nav_" plus blockInputKey.
        val bundle = Bundle()
        bundle.putParcelable("selectable", viewHolder.selectableContent)
        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        val restoredBundle = bundle.getBundle("blocks_nav_" + blockInputKey)

        restoredBundle?.let {
            val selectableContent = it.getParcelable<SelectableContent>("selectable")
            // A missing item or empty id leaves the current selection and text unchanged.
            if (selectableContent != null && selectableContent.id.isNotEmpty()) {
                viewHolder.selectableContent = selectableContent
                viewHolder.selectBlockText.text = selectableContent.title
            }
        }
    }
    //endregion

    /**
     * This creates a Dialog with a BottomSheetBehavior
     *
     * @param context the context from which the dialog shall be created
     * @param title the title of the modal
     * @param listOfItems a list of items to be shown in the dialog
     */
    fun createBottomSheetDialog(context: Context,
                                title: String,
                                listOfItems: List<SelectableContent>,
                                listener: SelectBlockItemListener): BottomSheetDialog {
        val bottomSheet = BottomSheetDialog(context)

        // withTitle and withItems look up their views in this content, and their null-safe calls
        // skip any view that is absent.
        bottomSheet.setContentView(2131623996)

        // Replaces the material sheet frame's background with the block shape and, in high
        // contrast, tints it with Background3.
        bottomSheet.window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.apply {
            val shape = R.drawable.shape_block_select
            setBackgroundResource(shape)
            if (contrastModeHelper.isHighContrast()) {
                backgroundTintList = ColorStateList.valueOf(
                    contrastModeHelper.getColor(ContrastModeColor.Background3))
            }
        }

        // Title and list are bound only after the content view is set, because both look up views
        // inside it.
        return bottomSheet
                .withTitle(title)
                .withItems(listOfItems, listener)
    }

    /**
     * Sets a dialog title
     *
     * @param title the to be set Title in the dialog
     * @return the related BottomSheetDialog
     */
    fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {

        val titleView = this.findViewById<TextView>(R.id.selectableBlockListTitle)
        titleView?.text = title

        // The title color is overridden only in high-contrast mode; otherwise the layout's own
        // color stays.
        if (titleView != null && contrastModeHelper.isHighContrast()) {
            titleView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        }

        return this
    }

    /**
     * Sets the BottomSheetDialog list items
     *
     * @param selectableItems a list of items to be shown
     * @return the related BottomSheetDialog
     */
    fun BottomSheetDialog.withItems(selectableItems: List<SelectableContent>,
                                    selectBlockItemListener: SelectBlockItemListener): BottomSheetDialog {

        val recyclerView = this.findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // A fresh helper instance is handed to the adapter rather than the class field.
        val contrastModeHelper = ContrastModeHelperFactory.create()
        val selectBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, contrastModeHelper)
        // Adds one decoration per dialog; since each click builds a new dialog, decorations do not
        // pile up.
        recyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
        recyclerView?.adapter = selectBlockAdapter

        val linearLayoutManager = LinearLayoutManager(context)
        // The list scrolls vertically, one item per row.
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager

        return this
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    /**
     * Lets a caller supply an already inflated holder instead of the one created by setup.
     */
    fun setViewHolder(viewHolder: SelectBlockViewHolder) {
        this.viewHolder = viewHolder
    }

    /**
     * Callback from the sheet's adapter to this creator when the user taps a list item.
     */
    interface SelectBlockItemListener {

        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }
}
