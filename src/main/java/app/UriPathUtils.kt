/*
 * Resolves Uris to filesystem path strings and reports file extensions and MIME types. getPath
 * branches on document authority, then on scheme. The downloads, media and plain content branches
 * query the "_data" column through read, while external-storage documents and file Uris are turned
 * into paths directly. getMimeType asks the ContentResolver for content Uris and otherwise maps
 * the extension through MimeTypeMap.
 */
package app

import o.MainApplication as AppContextHolder

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.util.Locale

object UriPathUtils {
			/**
			 * Returns a filesystem path string for document, content and file Uris. Unhandled
			 * document authorities, non-primary storage volumes, other schemes and Uris with no
			 * path on record give "" rather than null.
			 */
			fun getPath(context: Context, uri: Uri): String? {
						// Empty-string fallback for every case getPath cannot resolve.
						var filePath = ""
						if (DocumentsContract.isDocumentUri(context, uri)) {
								if (uri.authority == "com.android.externalstorage.documents") {
										val docId = DocumentsContract.getDocumentId(uri)
										// IDs look like primary:DCIM/a.jpg, which becomes the
										// external storage directory followed by /DCIM/a.jpg; the
										// volume name is compared ignoring case.
										val split = docId.split(":")
										val type = split[0]

										return if ("primary".equals(type, true)) {
												"${Environment.getExternalStorageDirectory()}/${split[1]}"
										} else {
												filePath
										}
								} else if (uri.authority == "com.android.providers.downloads.documents") {
										val id = DocumentsContract.getDocumentId(uri)
										val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return filePath)
										return read(context, contentUri, null, null) ?: filePath
								} else if (uri.authority == "com.android.providers.media.documents") {
										val id = DocumentsContract.getDocumentId(uri)
										val split = id.split(":")
										// The prefix before the colon picks the media table, and
										// the number after it, as in image:17, is matched against
										// _id.
										val uriContent = when (split[0]) {
												"audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
												"image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
												"video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
												else -> Uri.EMPTY
										}

										val selection = "_id=?"
										val selectionArgs = arrayOf(split[1])
										return read(context, uriContent, selection, selectionArgs) ?: filePath
								}
						} else if (uri.scheme.equals("content", true)) {
								// Google Photos URIs fall back to their last path segment.
								return read(context, uri, null, null)
										?: if (uri.authority == "com.google.android.apps.photos.content" || uri.authority == "com.google.android.apps.photos.contentprovider") {
												uri.lastPathSegment ?: filePath
										} else {
												filePath
										}
						} else if (uri.scheme.equals("file", true)) {
								return uri.path ?: filePath
						}

						return filePath
				}

				// Reads the "_data" column of the first matching row; gives null when nothing matches.
				private fun read(context: Context, contentUri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
						var cursor: Cursor? = null
						// Only the _data column is projected. An IllegalArgumentException from the
						// query or the column lookup gives null, and the finally closes the cursor
						// on every exit.
						try {
								cursor = context.contentResolver.query(contentUri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null)
								if (cursor != null && cursor.moveToFirst()) {
										val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
										return cursor.getString(columnIndex)
								}
						} catch (e: IllegalArgumentException) {
								return null
						} finally {
								cursor?.close()
						}
						return null
				}

				@JvmStatic
				fun getExtension(filePath: String): String {
						// Keeps the dot and uses the last one: archive.tar.gz gives .gz, and a
						// name with no dot gives an empty string.
						val index = filePath.lastIndexOf(".")
						return if (index >= 0) filePath.substring(index) else ""
				}

				fun getMimeType(uri: Uri): String? {
						return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
								AppContextHolder.context.contentResolver.getType(uri)
						} else {
								// The extension is lowercased before lookup, so photo.JPG maps
								// like photo.jpg.
								val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
								return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
						}
				}
}
