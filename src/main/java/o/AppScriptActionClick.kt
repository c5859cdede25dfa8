/*
 * Zero-argument click handler: it passes the held boolean state and false to RootScreen.setFlag,
 * then calls the callback with the entry's key and the action's info.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState as BooleanHolder

internal class AppScriptActionClick(
    private var callback: ((String, AppScriptInfo) -> Unit),
    private var parser: AppScriptEntry,
    private var token: AppScriptEntry.Action,
    private var flag: BooleanHolder<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        RootScreen.setFlag(flag, false)
        callback.invoke(parser.key, token.info)
    }


}
