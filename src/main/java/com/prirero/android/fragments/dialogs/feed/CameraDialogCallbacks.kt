package com.prirero.android.fragments.dialogs.feed

import android.net.Uri

/** Receives what the feed camera dialog captured. */
interface CameraDialogCallbacks {

    fun onRequestItem(uri: Uri)

    fun onRequestVideo(uri: Uri)
}
