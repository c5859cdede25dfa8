package com.prirero.android.ui.virtualsessions

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.VirtualSessionFlow
import app.VirtualSessionWatcher
import app.handleVirtualSession
import com.prirero.android.databinding.ActivityVirtualSessionBinding
import kotlinx.coroutines.launch
import o.AppServices
import o.LivePlayerRepository
import o.PictureInPictureController

/**
 * Hosts a virtual session (VirtualSessionFragment) on its own, so it can go on in a picture-in-picture window
 * when the user leaves it. The intent extras are the fragment's arguments (VirtualSessionIntents).
 */
class VirtualSessionActivity : AppCompatActivity(), VirtualSessionWatcher {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LivePlayerRepository.setup(this)
        val binding = ActivityVirtualSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, VirtualSessionFragment::class.java, intent.extras)
                .commitNow()
        }
        // Closes when the app closes its picture-in-picture screens (a feed video opening full screen ...).
        lifecycleScope.launch {
            VirtualSessionFlow(AppServices.pictureInPictureManager().closeRequests).collect { handleVirtualSession(this@VirtualSessionActivity) }
        }
    }

    override fun closeVirtualSession() = finish()

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val controller = supportFragmentManager.fragments.firstOrNull { it is PictureInPictureController }
                as? PictureInPictureController ?: return
        if (!controller.is3rdPartyOrNullStream()) {
            enterPictureInPictureMode(controller.updatePictureInPictureParams())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        LivePlayerRepository.getInstance()?.controller?.isInPictureInPicture = isInPictureInPictureMode
    }
}
