package com.prirero.android.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.prirero.android.databinding.FragmentImageFullscreenBinding
import com.prirero.givdemo15.R
import o.ImageLoader
import java.io.File

/**
 * A feed post's image on its own, full screen (`to_fragment_fullscreen_image`): the image of a URL or of a cached
 * file path, with a toolbar whose close button goes back.
 */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageFullscreenBinding.inflate(inflater, container, false)
        val image = requireArguments().getString(ARG_IMAGE_URL)
        if (image != null && File(image).isFile) Glide.with(this).load(File(image)).into(binding.imagePreview)
        else ImageLoader.load(image, binding.imagePreview)
        binding.toolbar.setNavigationIcon(R.drawable.close)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        return binding.root
    }

    companion object {
        private const val ARG_IMAGE_URL = "image_url"

        /** The arguments that open [imageUrl] (a URL or a file path). */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String?): Bundle = bundleOf(ARG_IMAGE_URL to imageUrl)
    }
}
