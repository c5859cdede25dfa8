package o

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Media kinds by MIME type, and the fragment a block view belongs to. */
object MediaTypes {

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

    /** The fragment whose view holds this view; throws IllegalStateException when there is none. */
    @JvmStatic
    fun findParentFragment(view: View): Fragment = FragmentManager.findFragment(view)
}
