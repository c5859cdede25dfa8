/*
 * Button model in which each instance built through the public constructor gets a random UUID id,
 * so buttons with equal fields still compare unequal.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class ModeratorButton private constructor(
    val label: String?,
    val imageUrl: String?,
    val isSelected: Boolean,
    val action: AppScriptInfo?,
    private val id: String
) {
    /**
     * Each call generates a new id.
     */
    constructor(
        label: String?,
        imageUrl: String?,
        isSelected: Boolean,
        action: AppScriptInfo?): this(label, imageUrl, isSelected, action, UUID.randomUUID().toString())

}
