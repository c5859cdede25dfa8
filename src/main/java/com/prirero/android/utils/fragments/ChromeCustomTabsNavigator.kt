/*
 * This Navigation-component navigator is registered under the name "chrome". It opens a Uri taken
 * from the destination arguments in a Custom Tab. navigate styles the tab from the theme's
 * navigation_bar config, launches it and always returns null, so the controller adds no back-stack
 * entry. popBackStack therefore has nothing to undo and simply reports success. Callers must put
 * the target Uri under URI_KEY.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.prirero.android.helpers.ThemeHelper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import o.ErrorReporter

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(
        private val context: Context
) : Navigator<ChromeCustomTabsNavigator.Destination > () {

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)


    override fun createDestination(): Destination {
        return Destination(
                this
        )
    }

    // Opens the URI passed in the arguments in a Chrome Custom Tab.
    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        extras: Navigator.Extras?
    ): NavDestination? {
        // use custom tab colors
        val theme = ThemeHelper.get()
        val navConfig = theme.themeConfig.default.path("navigation_bar")
        // Color.WHITE is passed as the fallback for both the background and the title font color.
        val bgColor: Int = theme.parseColor(navConfig.path("background_color").asText(), Color.WHITE)
        val fgColor: Int = theme.parseColor(navConfig.path("title").path("font_color").asText(), Color.WHITE)
        val builder = CustomTabsIntent.Builder()
        val colorBuilder = CustomTabColorSchemeParams.Builder()
        // ORing with 0xff000000 sets the alpha byte to full, so a translucent theme color still
        // gives an opaque toolbar and navigation bar.
        colorBuilder.setToolbarColor(bgColor or 0xff000000.toInt())
        colorBuilder.setSecondaryToolbarColor(fgColor)
        colorBuilder.setNavigationBarColor(bgColor or 0xff000000.toInt())
        colorBuilder.setNavigationBarDividerColor(fgColor)
        builder.setDefaultColorSchemeParams(colorBuilder.build())
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        // enter and exit animation resources
        builder.setStartAnimations(context, 2130772025, 2130772028)
        builder.setExitAnimations(context, 2130772026, 2130772029)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        // The Elvis operator returns null before launching when args are null or lack URI_KEY, so
        // the built intent is simply dropped.
        val uri: Uri? = args?.getParcelable(URI_KEY) ?: return null

        try {
            customTabsIntent.launchUrl(context, uri!!)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e)
        }

        // Null tells the controller that no destination was entered; the tab lives in a separate
        // activity.
        return null

    }

    override fun popBackStack(): Boolean {
        return true
    }

    companion object {
        /**
         * The key is read as a Parcelable, so the argument must be put as a Uri, not a String.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
