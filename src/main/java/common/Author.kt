/*
 * Feed author entry with an optional avatar URL, title, subtitle and feed info; the id defaults to
 * a fresh random UUID string.
 */
package common

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedElement(id, action)
