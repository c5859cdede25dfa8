/*
 * Footer feed element with a label, an optional image URL and an action. The primary constructor
 * is private, and the public one assigns a new random UUID as the id.
 */
package common

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class FooterBlockElement private constructor(
    val label: String,
    val imageUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String
) : FeedElement(id, action) {
    constructor(
        label: String,
        imageUrl: String?,
        action: AppScriptInfo?
    ) : this(label, imageUrl, action, UUID.randomUUID().toString())
}
