package o

import com.prirero.android.models.AppScriptInfo

/**
 * A row that runs an app script when tapped (app.AppScriptEntryView): its key, texts and script; each [Action] is
 * one more script it offers (o.AppScriptActionClick).
 */
class AppScriptEntry(
    val key: String,
    private val title: String?,
    private val subtitle: String?,
    private val info: AppScriptInfo?,
    val actions: List<Action> = emptyList()
) {
    fun id(): String = key
    fun title(): String? = title
    fun subtitle(): String? = subtitle
    fun appScriptInfo(): AppScriptInfo? = info

    class Action(val title: String, val info: AppScriptInfo)
}

/** Closes what an app-script action was picked from (its menu's expanded flag). */
object RootScreen {
    @JvmStatic
    fun setFlag(flag: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }
}
