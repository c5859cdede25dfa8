package core

import android.net.Uri

/** Tells the URLs the in-app player plays (DASH .mpd, HLS .m3u8, MP4) from pages to open elsewhere. */
object MediaUrlChecker {
    @JvmStatic
    fun isPlayableUrl(url: String?): Boolean {
        val path = url?.let { Uri.parse(it).path } ?: return false
        return path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(".mp4")
    }
}
