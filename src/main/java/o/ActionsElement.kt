/*
 * Declares a data element that carries an id and an optional script action.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ActionsElement(override val id:String, override val action:AppScriptInfo?):ConfigurableElement(id, action)
