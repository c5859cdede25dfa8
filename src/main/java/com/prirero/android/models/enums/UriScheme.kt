package com.prirero.android.models.enums

import android.net.Uri

/** The scheme of a document URL; UNDEFINED for a URL without one (a relative path). */
enum class UriScheme(val scheme: String) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    CONTENT("content"),
    OTHER(""),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromUriString(uriString: String?): UriScheme {
            val scheme = uriString?.let { Uri.parse(it).scheme } ?: return UNDEFINED
            return values().firstOrNull { it != OTHER && it != UNDEFINED && it.scheme.equals(scheme, ignoreCase = true) }
                ?: OTHER
        }
    }
}
