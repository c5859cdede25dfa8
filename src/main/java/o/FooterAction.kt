/*
 * Footer entry with a label and optional image, given a random UUID id on creation, whose update
 * returns a copy with label and icon taken from a map while keeping the same action and id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class FooterAction private constructor(
    val label: String,
    val imageUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String,
) : FooterItem(id, action) {

    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(
        label,
        imageUrl,
        action,
        UUID.randomUUID().toString(),
    ) {
    }

    override fun update(data: Any, s: String): FooterItem {
        // Non-map data returns this item unchanged; a missing or non-string "label" or "icon_url"
        // keeps the current value.
        val map = data as? Map<String, Any?> ?: return this
        return FooterAction(
            (map["label"] as? String)
                    ?: label,
            (map["icon_url"] as? String)
                    ?: imageUrl,
            action,
            id,
        )
    }


}
