/*
 * Sealed element root holding an id and an optional script action.
 */
package o

import com.prirero.android.models.AppScriptInfo

sealed class BaseElement(open val id:String, open val action:AppScriptInfo? = null) {


    /**
     * Both updaters return this same element unchanged unless a subclass overrides them.
     */
    open fun withString(value:String):BaseElement  = this
    open fun <T : Any> withPair(value:T, name:String):BaseElement  = this

    open fun matchesId(otherId:String) = id == otherId

}
