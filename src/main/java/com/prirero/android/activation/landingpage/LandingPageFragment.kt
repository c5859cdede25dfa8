package com.prirero.android.activation.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.givdemo15.R

/**
 * The landing screen (R.id.fragment_landing) shown when no event is installed: the app's activation entry
 * (fragment_landing_page).
 */
class LandingPageFragment : Fragment() {

    private var _binding: FragmentLandingPageBinding? = null
    val binding: FragmentLandingPageBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The way to the landing screen (R.id.to_fragment_landing). */
        @JvmStatic
        fun landingPageDirections(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
