package com.prirero.android

import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import o.NavHostContext
import common.NavigationController

class PrireRoNavHostFragment : NavHostFragment() {
    /**
     * Override and make custom adjustments to the navigator provider for this fragment.
     *
     * @param navController controller created for this NavHostFragment
     */
    override fun onCreateNavController(navController: NavigationController) {
        super.onCreateNavController(navController)
        context?.let {
            val chromeCustomTabsNavigator = ChromeCustomTabsNavigator(it)
            navController.navigatorProvider.addNavigator(NavHostContext.navigatorName(chromeCustomTabsNavigator.javaClass), chromeCustomTabsNavigator)
        }
    }
}
