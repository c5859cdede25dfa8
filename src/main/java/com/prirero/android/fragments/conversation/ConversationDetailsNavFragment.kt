/*
 * Shows a conversation's details screen, with a toolbar save action that stays hidden until the
 * conversation view says it should appear. onCreateView builds a ConversationNavView over the
 * fragment's root layout, links its visibility listener to the save item and starts an
 * asynchronous reload, and onReloadTriggered reloads it again. Pressing save writes the edited
 * title into the doc and passes it to the rename action under "chat_name". setNavMenu has to run
 * before the listener fires, because the lateinit save item throws if it is read before it is
 * assigned.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.givdemo15.R
import kotlinx.coroutines.launch
import o.MainApplication as ContextHolder
import o.ConversationNavView
import o.KeyboardUtils
import o.AppServices.getContrastModeHelper

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    private lateinit var saveDetailsMenuItem: MenuItem
    private val contrastModeHelper = getContrastModeHelper()

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    override fun setNavMenu() {
        // The plain "Save" title is never shown, because the custom action view set below takes
        // the item's place in the toolbar.
        saveDetailsMenuItem =
                toolbar!!.menu.add(0, 0, 0, "Save")

        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.nav_menu_item, null)
        val navIcon = rootView.findViewById<ImageView>(R.id.navIcon)

        val outValue = TypedValue()
        // Resolves the borderless selectable background from the app context's theme, so the
        // custom icon view gets press feedback.
        ContextHolder.getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        rootView.setBackgroundResource(outValue.resourceId)

        // When the contrast appearance is not Default, the icon takes the contrast Primary color.
        // Otherwise it takes navigation_bar.title.font_color from the theme directives, with
        // Color.WHITE passed as the fallback.
        navIcon.setColorFilter(
                if (contrastModeHelper.appearance !== ContrastModeHelper.Appearance.Default) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    ThemeHelper.getInstance()
                            .parseColor(getNavThemeDirectives().path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
                },
                PorterDuff.Mode.SRC_ATOP)
        navIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))
        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.setActionView(rootView)
        // The click is handled on the action view itself, since a custom action view receives the
        // taps directly.
        saveDetailsMenuItem.getActionView()!!.setOnClickListener({
            val name = navView.header.titleInput.editText.text.toString()
            navView.doc.chatName = name
            val renameChatRoom = navView.doc.actions.renameChatRoom
            navView.updateAction(renameChatRoom, "chat_name", name)
            navView.header.titleInput.setText(name)
            KeyboardUtils.hide(navView.header.titleInput.context, navView.header.titleInput)
            navView.header.titleInput.clearFocus()
        })
        // The item starts hidden, and only the visibility listener in onCreateView shows it.
        saveDetailsMenuItem.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateFragmentView(inflater, container, R.layout.fragment_nav_doc_viewer)

        val fragmentContainer: ViewGroup = root as ViewGroup

        // The cast throws if the nav doc is not a MessageNavDoc.
        val navDoc = this.navDoc as MessageNavDoc
        navView = ConversationNavView(this, navDoc, fragmentContainer)
        navView.visibilityListener = object : ConversationNavView.VisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                saveDetailsMenuItem.setVisible(visible)
            }
        }

        // Running in the view lifecycle scope cancels the reload when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            navView.reload()
        }

        return fragmentContainer
    }

    override fun onReloadTriggered() {
        navView.reload()
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }
}
