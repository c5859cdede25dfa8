package com.prirero.android.ui.empty

import androidx.fragment.app.Fragment

/** A page that shows nothing, put in place of a tab that could not be made. */
class EmptyFragment : Fragment()
