/*
 * Turns a navigation document's data source into list rows: it loads the source's first map of
 * values, builds a row info from it and binds that info onto row views. load must come first,
 * since it stores the nav doc and render type that inflateRow, rowTheme and the click listener
 * dereference. fetchView returns a container at once and fills it later on the app scope through
 * renderGroup. renderGroup then calls inflateRow, createHolder, bind and bindStyle for each row,
 * reusing child views by position.
 */
package o


import o.AppServices as AppDependencies
import o.MainApplication as ContextProvider
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.givdemo15.R
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

abstract class BaseRowInflater<H : BaseRowInflater.Holder, I : BaseRowInfo>(
	contrastModeHelper: ContrastModeHelper = AppDependencies.contrastModeHelper()
) {

	protected var rowRenderType: RowRenderType? = null
		private set
	private var renderableNavDoc: RenderableNavDoc? = null
	@JvmField
	var node: JsonNode? = null
	// Enables the row click listener once the view has been fetched.
	private var flag: Boolean = false

	/**
	 * The group is returned before the coroutine has run, so it starts empty and gets its row
	 * later. Failures in the source flow are dropped by the empty catch, and no row is added if
	 * the flow ends without emitting.
	 */
	fun fetchView(node: JsonNode?, groupToApplyTo: ViewGroup? = null): ViewGroup {
		val group = groupToApplyTo ?: createGroup(ContextProvider.get() as Context)
		this.node = node
		flag = true
		AppDependencies.appScope.launch {
			val nav = navDoc() ?: return@launch
			// A nav doc with id "eventslist" skips its loader and gets one row built from a fixed
			// title and image key.
			if (nav.id == "eventslist") {
				val data = mapOf<String, Any?>(
					"title" to "section_title.other_events",
					"img" to "icon.spotman.all-events"
				)
				renderGroup(this@BaseRowInflater, group, mutableListOf(RowInfoFactory<I>(nav).bindInfo(data)!!))
				return@launch
			}
			val loader = nav.sourceLoader ?: return@launch
			val values = loader.loadFlow<Map<String, Any>>(true)?.catch { }?.firstOrNull()
			if (values != null) {
				renderGroup(this@BaseRowInflater, group, mutableListOf(RowInfoFactory<I>(nav).bindInfo(values)!!))
			}
		}
		return group
	}

	/**
	 * Takes the same path as fetchView but returns the row info instead of rendering it. It
	 * returns null when there is no nav doc, no source loader, or no first value.
	 */
	suspend fun loadRow(node: JsonNode?): BaseRowInfo? {
		this.node = node
		flag = true
		val nav = navDoc() ?: return null
		if (nav.id == "eventslist") {
			val data = mapOf<String, Any?>(
				"title" to "section_title.other_events",
				"img" to "icon.spotman.all-events"
			)
			return RowInfoFactory<I>(nav).bindInfo(data)
		}
		val loader = nav.sourceLoader ?: return null
		val values = loader.loadFlow<Map<String, Any>>(true)?.catch { }?.firstOrNull() ?: return null
		return RowInfoFactory<I>(nav).bindInfo(values)
	}

	/** The row's info from its data source (the spotman menu's view model builds its row items from it). */
	suspend fun inflate(node: JsonNode?): BaseRowInfo? = loadRow(node)

	open fun navDoc(): RenderableNavDoc? = renderableNavDoc

	fun inflateRow(parent: ViewGroup): View {
		val type = rowRenderType
		return inflateView(type!!.resourceId, parent)
	}

	fun inflateLayout(parent: ViewGroup, layoutRes: Int): View {
		return inflateView(layoutRes, parent)
	}

	protected open fun inflateView(layoutId: Int, parent: ViewGroup): View {
		val inflater = LayoutInflater.from(parent.context)
		return inflater.inflate(layoutId, parent, false)
	}

	/**
	 * The base Holder is cast to H, so this default fits only when H is Holder itself.
	 */
	open fun createHolder(rowView: View): H {
		return Holder(rowView) as H
	}

	/**
	 * The holder and the data must be non-null. The click listener is attached only after
	 * fetchView or loadRow has set flag.
	 */
	open fun bind(holder: H?, data: I?) {
		setTextOrHide(data!!.title, holder!!.title)
		setTextOrHide(data.subtitle, holder.subtitle)
		val badge = data.badge
		holder.badge?.let { badgeView ->
			if (badge == " ") {
				badgeView.visibility = View.VISIBLE
			} else {
				// Other badges are trimmed and parsed. Any nonzero number is truncated to an
				// integer, so 3.7 shows as "3". Zero, blank or unparsable text leaves the view
				// invisible but still laid out.
				val trimmed = badge?.trim { it <= ' ' } ?: ""
				val parsed = if (trimmed.isNotEmpty()) CouchTyper.toFloatOrNull(trimmed) else null
				val value = if (parsed != null && parsed != 0f) {
					parsed.toInt().toString()
				} else {
					""
				}
				if (value.isEmpty()) {
					badgeView.visibility = View.INVISIBLE
				} else {
					badgeView.text = value
					badgeView.visibility = View.VISIBLE
				}
			}
		}
		// Empty strings become null here, so the elvis operator in setImage can fall back from the
		// image URL to the preview URL.
		val previewUrl = data.placeHolder?.takeIf { it.isNotEmpty() }
		val imageUrl = data.img?.takeIf { it.isNotEmpty() }
		setImage(previewUrl, holder.image, data, imageUrl)
		if (flag) {
			val renderValues = data.renderValues
			val context = holder.itemView.context
			holder.itemView.setOnClickListener {
				val nav = navDoc()!!
				NavEventDispatcher.dispatch(nav.navEventSpecs, null, renderValues, context)
			}
		}
		holder.itemView.visibility = View.VISIBLE
	}

	open fun setImage(previewUrl: String?, imageView: ImageView?, data: I?, imageUrl: String?) {
		// When both URLs are missing, the bitmap is cleared and the view's visibility is left as
		// it is.
		if (previewUrl.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
			imageView?.setImageBitmap(null)
			return
		}
		
		if (imageView != null) {
			imageView.visibility = View.VISIBLE
			// A view tagged with R.id.no_placeholder is cleared instead of loaded.
			if (imageView.getTag(R.id.no_placeholder) != null) {
				imageView.setImageBitmap(null)
			} else {
				ImageLoader.load(
					imageUrl ?: previewUrl,
					imageView
				)
			}
		}
	}

	/**
	 * MissingNode lets theme lookups run when no node has been set.
	 */
	protected fun nodeOrMissing(): JsonNode {
		var notNull = node
		if (notNull == null) {
			notNull = MissingNode.getInstance()
		}
		return notNull
	}

	protected open fun rowTheme(): JsonNode {
		val eventTheme: EventTheme = themeHelper.getEventTheme()
		val type = rowRenderType
		val node = nodeOrMissing()
		val nav = navDoc()!!
		return eventTheme.getRow(type, node, nav.rowThemeOverride)
	}

	open fun bindStyle(holder: H?, data: I?) {
		val rowTheme = rowTheme()
		val rowRenderType = rowRenderType
		// With no render type the map is empty, so every color lookup below yields null.
		val colorMap = if (rowRenderType == null) null else ContrastModeColors.colorsFor(rowRenderType)
		
		val finalColorMap = colorMap ?: emptyMap()
		Themer.applyBackgroundTheme(holder!!.itemView, rowTheme, finalColorMap["background"])
		if (holder.title != null) {
			Themer.applyTextTheme("title", holder.title!!, rowTheme, finalColorMap["title"])
		}
		if (holder.subtitle != null) {
			Themer.applyTextTheme("subtitle", holder.subtitle!!, rowTheme, finalColorMap["subtitle"])
		}
		if (holder.badge != null) {
			Themer.applyTextTheme("badge", holder.badge!!, rowTheme, finalColorMap["badge"])
		}
		if (holder.arrow != null) {
			Themer.applyIconTheme("list_row", holder.arrow!!, rowTheme)
		}
		if (holder.image != null) {
			Themer.applyImageTheme("image_view", holder.image!!, rowTheme)
		}
		
		holder.divider?.let { Themer.applyViewTheme("title", it, rowTheme, finalColorMap["divider"]) }
	}

	/**
	 * The render type is stored only after the grid check, which dereferences the nav doc and
	 * needs doc to be non-null.
	 */
	fun load(doc: RenderableNavDoc?, type: RowRenderType) {
		renderableNavDoc = doc
		val nav = navDoc()!!
		if (nav.useGridLayout()) {
			type.renderCellLayout()
		} else {
			type.renderRowLayout()
		}
		rowRenderType = type
	}

	/**
	 * Each view is null when the row layout lacks that id. bind and bindStyle skip the null views,
	 * except title, which setTextOrHide also handles.
	 */
	open class Holder(rowView: View) : RecyclerView.ViewHolder(rowView) {
		@JvmField var title: TextView? = rowView.findViewById(R.id.title)
		@JvmField var subtitle: TextView? = rowView.findViewById(R.id.subtitle)
		@JvmField var image: ImageView? = rowView.findViewById(R.id.image)
		@JvmField var badge: TextView? = rowView.findViewById(R.id.badge)
		@JvmField var arrow: ImageView? = rowView.findViewById(R.id.image_arrow)
		@JvmField var background: ImageView? = rowView.findViewById(R.id.backgroundImage)
		@JvmField var overlay: View? = rowView.findViewById(R.id.backgroundOverlay)
		@JvmField var divider: View? = rowView.findViewById(R.id.horizontalDivider)
	}

	companion object {
		protected const val TAG = "BaseRowInflater"
		private val themeHelper = ThemeHelper.getInstance()

		private fun createGroup(context: Context): ViewGroup {
			val layout = LinearLayout(context)
			val params = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			layout.orientation = LinearLayout.VERTICAL
			layout.layoutParams = params
			return layout
		}

		// Reuses existing child views, inflates missing ones and removes the surplus.
		@JvmStatic
		fun <H : Holder, I : BaseRowInfo> renderGroup(instance: BaseRowInflater<H, I>, parent: ViewGroup, rows: List<I?>) {
			// The group is shown only if there is at least one row and the first row's
			// renderValues does not map "visible" to false. An empty list hides the group with
			// GONE.
			val show: Boolean = if (rows.isNotEmpty()) {
				val row = rows[0]
				val values = row?.renderValues
				!(values != null && values["visible"] == false)
			} else {
				false
			}
			val visibility: Int
			if (show) {
				visibility = View.VISIBLE
			} else {
				visibility = View.GONE
			}
			parent.visibility = visibility

			val n = rows.size - 1
			if (n >= 0) {
				var rowIndex = 0
				var holder: H
				var view: View?
				do {
					val data = rows[rowIndex]
					view = parent.getChildAt(rowIndex)
					// Child views are matched to rows by index. A missing child is inflated and
					// appended. An existing child is restyled before bind as well as after.
					if (view == null) {
						view = instance.inflateRow(parent)
						parent.addView(view)
						holder = instance.createHolder(view)
					} else {
						holder = instance.createHolder(view)
						instance.bindStyle(holder, data)
					}
					instance.bind(holder, data)
					instance.bindStyle(holder, data)
					rowIndex += 1
				} while (rowIndex <= n)
			}
			// Children at or past rows.size are removed from the end backwards. For example, with
			// 5 children and 2 rows, indices 4, 3 and 2 go. When the counts are equal, threshold
			// exceeds childIndex and nothing is removed.
			var childIndex = parent.childCount - 1
			val threshold = rows.size

			if (threshold <= childIndex) {
				while (true) {
					parent.removeViewAt(childIndex)
					if (childIndex == threshold) break else --childIndex
				}
			}
		}

		private fun setTextOrHide(text: String, textView: TextView?) {
			if (textView != null) {
				var safeText: String = text
				// Empty text or a maxLines of zero or less makes the view invisible, but
				// contentDescription is still set below.
				if (TextUtils.isEmpty(text) || textView.maxLines <= 0) {
					textView.visibility = View.INVISIBLE
				} else {
					// The limit is 150 characters per line. With maxLines 2, a 400-character text
					// is cut to 300 and ellipsized at the end.
					val coerceAtMost = (100 * 1.5).toInt() * textView.maxLines
					if (coerceAtMost > 0 && safeText.length > coerceAtMost) {
						safeText = safeText.substring(0, coerceAtMost)
						textView.ellipsize = TextUtils.TruncateAt.END
					}
					textView.text = safeText
					textView.visibility = View.VISIBLE
				}
				textView.contentDescription = safeText
			}
		}
	}
}
