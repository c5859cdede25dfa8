/*
 * Models an attachment with an optional title, subtitle, icon url and script action, identified by
 * a generated id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * The full constructor is private, so callers supply only the display fields and the action.
 */
data class Attachment private constructor(
    val title:String?,
    val subtitle:String?,
    val iconUrl:String?,
    override val action:AppScriptInfo?,
    override val id:String
) : BaseElement(id, action) {

    // Each new attachment gets a random id
    constructor(title:String?, subtitle:String?, iconUrl:String?, action:AppScriptInfo?) :
        this(title, subtitle, iconUrl, action, UUID.randomUUID().toString())
}
