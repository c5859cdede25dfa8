package o

import android.app.PictureInPictureParams

/**
 * A screen that can go on in a picture-in-picture window: it gives the window's parameters, and tells when there
 * is nothing to show in one (a stream-less or third-party session).
 */
interface PictureInPictureController {
    fun updatePictureInPictureParams(): PictureInPictureParams
    fun is3rdPartyOrNullStream(): Boolean
}
