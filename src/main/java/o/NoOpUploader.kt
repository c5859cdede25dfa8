/*
 * Provides an uploader that reports success for every payload without sending it. It also groups
 * three fixed attribute id arrays.
 */
package o

import com.datadog.android.core.internal.net.DataUploader
import com.datadog.android.core.internal.net.UploadStatus

class NoOpUploader : DataUploader {
    // Attribute resource id arrays
    object AttributeSets {
        /**
         * Entries are kept in ascending order, so the index of each id is its position here. A new
         * id should be inserted where it keeps that order.
         */
        val primaryAttrs = intArrayOf(
            16842901,
            16842904,
            16842965,
            16843014,
            16843087,
            16843173,
            16843782,
            16843958,
            2130968788,
            2130968870,
            2130969063,
            2130969402,
            2130969886
        )
        /**
         * Every id here also appears in extendedAttrs.
         */
        val baseAttrs = intArrayOf(
            2130969098,
            2130969099,
            2130969870,
            2130970007,
            2130970036
        )
        val extendedAttrs = intArrayOf(
            16843296, 16843364,
            2130969043,
            2130969087,
            2130969089,
            2130969098,
            2130969099,
            2130969327,
            2130969347,
            2130969870,
            2130970007,
            2130970036
        )
    }

    /**
     * The bytes are never read, and SUCCESS is returned even for an empty array.
     */
    override fun upload(data: ByteArray): UploadStatus {
        return UploadStatus.SUCCESS
    }
}
