package com.prirero.android

import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

import androidx.navigation.NavController

class PrireRoNavHostFragment : NavHostFragment() {
    /**
     * Override and make custom adjustments to the navigator provider for this fragment.
     *
     * @param navController controller created for this NavHostFragment
     */
    @Deprecated("Deprecated in the library")
    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        context?.let {
            val chromeCustomTabsNavigator = ChromeCustomTabsNavigator(it)
            navController.navigatorProvider.addNavigator(chromeCustomTabsNavigator)
        }
    }
}
