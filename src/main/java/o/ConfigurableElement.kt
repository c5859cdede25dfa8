package o

import com.prirero.android.models.AppScriptInfo

/** A card element that carries display settings besides its id and tap action. */
abstract class ConfigurableElement(
    override val id: String,
    override val action: AppScriptInfo?,
    private val elementConfig: ElementConfig? = null
) : BaseElement(id, action) {

    open fun id(): String = id

    open fun elementConfig(): ElementConfig? = elementConfig
}
