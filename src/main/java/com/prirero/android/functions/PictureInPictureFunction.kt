/*
 * Opens media from the function's parameters. A live stream id starts a virtual session activity.
 * Otherwise a url that MediaUrlChecker accepts as playable opens the player fragment, and any
 * other url opens a custom tab. Exceptions are reported rather than thrown.
 */
package com.prirero.android.functions

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.ui.player.PlayerFragment
import com.prirero.givdemo15.R

import common.CustomTabArgs
import o.ErrorReporter as ErrorLogger
import core.MediaUrlChecker
import core.VirtualSessionIntents

class PictureInPictureFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            val parameters = parameters

            val url = parameters["url"] as String?
            val liveStreamId = parameters[""] as? String
            // The live stream id is checked before the url, so a url sent with it is ignored.
            if (liveStreamId != null) {
                launchVirtualSession(fragment, liveStreamId)
                return
            }

            // With neither value present, execute does nothing.
            if (url != null) {
                try {
                    if (MediaUrlChecker.isPlayableUrl(url)) {
                        val navController = NavHostFragment.findNavController(fragment)
                        val args =
                            PlayerFragment.newArguments(url, false)
                        // The player arguments are built with the flag set to false.
                        navController.navigate(R.id.to_fragment_player, args, null, null)
                    } else {

                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_custom_tab,
                            CustomTabArgs.create(url),
                            null,
                            null
                        )
                    }
                } catch (ex: Exception) {
                    // This catch covers only the navigation calls; the outer catch covers
                    // parameter reads and the live stream launch.
                    ErrorLogger.report(ex)
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.report(ex)
        }
    }

    fun launchVirtualSession(fragment: Fragment, liveStreamId: String) {
        // requireActivity throws IllegalStateException if the fragment is detached; when called
        // from execute, the outer catch reports it.
        val activity = fragment.requireActivity()
        val context: Context = fragment.requireActivity()
        val intent = VirtualSessionIntents.forLiveStream(activity, null, liveStreamId)
        context.startActivity(intent)
    }
}
