/*
 * Builds Android share intents for text, URLs and images and shows them in a system chooser from a
 * fragment. Each public entry point launches a coroutine on the injected scope. Remote images are
 * downloaded on the injected dispatcher, saved in a "cache_files" folder under the external or
 * internal cache, and exposed as content URIs through FileProvider. Before the chooser starts,
 * every activity that can handle it is granted URI permissions for those files, and the chooser
 * only starts when ChooserFlags.isEnabled() returns true and the fragment still has an activity.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.MainApplication as AppContextHolder
import o.AppServices as AppHolder
import o.ChooserFlags
import o.ErrorReporter as CrashLogger
import androidx.core.content.FileProvider
import kotlin.coroutines.cancellation.CancellationException
import o.StreamCache
import o.ImageLoader.Companion.resolveUrl
import okhttp3.Request

/**
 * Both scope and dispatcher can be injected; by default, work runs on the app-wide scope and
 * downloads run on Dispatchers.IO.
 */
class ShareHelper(private val scope: CoroutineScope = AppHolder.appScope,
                  private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    private val cacheDirName = "cache_files"

    /**
     * Reads the "title" and "data" keys; "data" may be a list of item maps or a single item map,
     * which is wrapped in a one-element list. Each item adds text to EXTRA_TEXT, adds a cached
     * file URI to EXTRA_STREAM, or adds nothing.
     */
    fun shareExternal(fragment: Fragment, shareData: Map<String, Any?>) {
        scope.launch {
            val title = shareData["title"]?.toString() ?: ""
            val items = shareData["data"]?.let {
                when (it) {
                    is List<*> -> it
                    else -> listOf(it)
                }
            } ?: emptyList<Map<String, Any?>>()

            // The action depends on the item count, not on how many files result; for example, two
            // text items give ACTION_SEND_MULTIPLE with no streams.
            val intent = Intent(if (items.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)

            val textSb = StringBuilder()
            val fileUris = ArrayList<Uri>()
            val mimeTypes = HashSet<String>()

            items.forEach {
                // Each element must be a non-null map; a null element throws inside the coroutine.
                @Suppress("UNCHECKED_CAST")
                val sharedItem = SharedItem(it!! as Map<String, Any?>)
                when (sharedItem.type) {
                    SharedItem.Type.TEXT -> textSb.append(sharedItem.content).append("\n")
                    // Only URLs ending in .jpg, .png or .jpeg, matched case-sensitively, are
                    // downloaded as files. Any other URL, such as one ending in .PNG or carrying a
                    // query string, is shared as text.
                    SharedItem.Type.URL -> when (sharedItem.content.isNotEmpty() &&
                            (sharedItem.content.endsWith(".jpg") ||
                                    sharedItem.content.endsWith(".png") ||
                                    sharedItem.content.endsWith(".jpeg"))) {
                        true -> {
                            val uri = cacheFileAndGetUri(sharedItem.content, sharedItem.filename)
                            when (uri != null) {
                                true -> fileUris.add(uri)
                                false -> {}
                            }
                        }
                        else -> textSb.append(sharedItem.content).append("\n")
                    }
                    SharedItem.Type.IMAGE -> {
                        val uri = cacheFileAndGetUri(sharedItem.content, sharedItem.filename)
                        when (uri != null) {
                            true -> fileUris.add(uri)
                            false -> {}
                        }
                    }
                    else -> {}
                }
                // Mime types come from every item, including items whose download failed, and the
                // set removes duplicates.
                if (sharedItem.mimeType.isNotEmpty()) {
                    mimeTypes.add(sharedItem.mimeType)
                }
            }
            if (textSb.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, textSb.toString())
            }
            if (fileUris.isNotEmpty()) {
                // With ACTION_SEND only the first URI is attached; for example, a single IMAGE
                // item gives one EXTRA_STREAM value.
                if (intent.action == Intent.ACTION_SEND) intent.putExtra(Intent.EXTRA_STREAM, fileUris[0])
                else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            intent.type = when (mimeTypes.size > 1) {
                true -> {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                    "*/*"
                }
                else -> mimeTypes.firstOrNull() ?: "*/*"
            }
            val chooser = Intent.createChooser(intent, title)
            grantUriPermissions(fragment, chooser, fileUris)
            // 27083: request code of the share chooser
            if (ChooserFlags.isEnabled())
                fragment.activity?.startActivityForResult(chooser, 27083)
        }
    }

    /**
     * Any failure other than cancellation is logged and returns null: a download error, no response body, or being unable
     * to create the directory.
     */
    private suspend fun cacheFileAndGetUri(url: String, fileName: String?): Uri? = try {
        // The URL passes through resolveUrl() before the request is built. The stream is opened on
        // the dispatcher, and any exception there is logged and yields null, so nothing is cached.
        val data = url.resolveUrl().run {
            withContext(dispatcher) {
                try {
                    val request = Request.Builder().url(this@run).build()
                    val response = AppHolder.httpClient().newCall(request).execute()
                    if (response.isSuccessful) response.body?.byteStream()
                    else {
                        response.close()
                        null
                    }
                } catch (e: Exception) {
                    CrashLogger.log(e)
                    null
                }
            }
        }
        data?.let {
            // Without a filename, the whole URL with slashes replaced by underscores is used; for
            // example, "a/b.png" becomes "a_b.png".
            val name = localFileName(when (fileName.isNullOrEmpty()) {
                true -> url.replace("/", "_")
                else -> fileName
            })
            val context = AppContextHolder.appContext
            // The external cache is used when storage is mounted; otherwise the internal cache is
            // used.
            val cacheDir = when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> context.externalCacheDir
                else -> context.cacheDir
            }
            val cacheDest = File(cacheDir, cacheDirName)
            // An existing directory passes this check. A missing one that mkdirs cannot create
            // throws, and the outer catch logs it and returns null.
            when (!cacheDest.exists() && !cacheDest.mkdirs())  {
                true -> throw IOException("Unable to create dir: $cacheDirName")
                else -> null
            }
            FileProvider.getUriForFile(
                context,
                "com.prirero.givdemo15.fileprovider",
                StreamCache.saveToFile(it, name, cacheDest))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation propagates instead of being
        // logged as a failure.
        throw e
    } catch (e: Exception) {
        CrashLogger.log(e)
        null
    }

    /**
     * Keeps only the last path segment of the name. An empty name becomes "_", "." becomes "__",
     * and ".." becomes "___".
     */
    private fun localFileName(name: String): String {
        val base = File(name).name
        return when (base.isEmpty() || base == "." || base == "..") {
            true -> "_" + base.replace(".", "_")
            else -> base
        }
    }

    /**
     * Downloads one image and shares it, using the name as subject, text and chooser title; if the
     * download returns null, nothing is shown.
     */
    fun shareImage(url: String, name: String, fragment: Fragment) {
        scope.launch {
            cacheFileAndGetUri(url, name)?.let {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, name)
                shareIntent.putExtra(Intent.EXTRA_TEXT, name)
                shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val chooser = Intent.createChooser(shareIntent, name)
                grantUriPermissions(fragment, chooser, listOf(it))
                if (ChooserFlags.isEnabled())
                    fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }

    private fun grantUriPermissions(
        fragment: Fragment,
        intent: Intent,
        uris: List<Uri>
    ) {
        // Grants go to every activity that matches the intent with MATCH_DEFAULT_ONLY; when the
        // fragment has no context, no grants are made.
        fragment.context?.let { context ->
            context.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.forEach { app ->
                    val packageName = app.activityInfo.packageName
                    uris.forEach { uri ->
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
        }
    }

    /**
     * Wraps one item map, and any missing key becomes an empty string.
     */
    class SharedItem(data: Map<String, Any?>) {
        val mimeType = data["mime_type"]?.toString() ?: ""
        val content = data["content"]?.toString() ?: ""
        val filename = data["filename"]?.toString() ?: ""
        val type = Type.fromValue(data["type"]?.toString() ?: "")

        enum class Type(private val value: String) {
            TEXT("text"), URL("url"), IMAGE("image"), UNKNOWN("");

            companion object {
                /**
                 * Matching ignores case, and any unmatched value maps to UNKNOWN. UNKNOWN items
                 * add no content but still contribute their mime type.
                 */
                fun fromValue(stringVal: String) = values().find {
                    it.value.equals(stringVal, true)
                } ?: UNKNOWN
            }
        }
    }
}
