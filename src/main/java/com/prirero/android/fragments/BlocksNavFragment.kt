package com.prirero.android.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.coroutineScope
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The "blocks_nav" screen: the blocks of the doc's data source, laid out by [BlocksFragmentView].
 * Blocks that take a photo or a file ask this fragment for the camera permission or a picked file;
 * the input blocks' values go with the doc's nav-bar actions (the post of a feed post form).
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /** The creators of the blocks on screen; the view reuses them when it rebuilds. */
    val blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

    var blocks: List<BlockInfo<*, *>> = emptyList()
        set(value) {
            field = value
            navView?.let {
                it.blockInfos = value
                it.rebuild()
            }
        }

    private var sourceLoader: SourceLoader? = null
    private var onCameraGranted: (() -> Unit)? = null
    private var onMediaPicked: ((Uri?) -> Unit)? = null
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onCameraGranted?.invoke()
    }
    private val mediaPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onMediaPicked?.invoke(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)
        navView = BlocksFragmentView(this, navDoc, view)
        val loader = navDoc?.sourceLoader ?: return view
        sourceLoader = loader
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                    .catch { BlocksErrorHandler(this@BlocksNavFragment).handle(it) }
                    .collect { blocks = it }
        }
        return view
    }

    fun requestCameraPermission(onGranted: () -> Unit) {
        onCameraGranted = onGranted
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    fun requestMediaFromGallery(onPicked: (Uri?) -> Unit) {
        onMediaPicked = onPicked
        mediaPicker.launch("*/*")
    }

    /** A nav-bar action's script (a post, a form) gets the value of each input block under the block's input key. */
    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        blockCreators.forEach { creator ->
            val key = creator.blockInfo?.let { creator.blockInputKey } ?: return@forEach
            creator.viewHolder.inputValue?.let { params[key] = it }
        }
    }

    override fun onReloadTriggered() {
        sourceLoader?.reload()
    }
}
