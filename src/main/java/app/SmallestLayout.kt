/*
 * Acts as a SystemInfoSource whose attach and detach do nothing and which reports a new default
 * SystemInfo on every request. Its companion offers a composable TitleBar that builds a top bar
 * from a title, optional start and end paddings, an optional back button and an actions slot,
 * reading spacing and translations from the app's composition locals.
 */
package app

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.datadog.android.core.internal.system.SystemInfo

class SmallestLayout : SystemInfoSource {
    override fun attach(context: Context) {
    }

    override fun detach(context: Context) {
    }

    /**
     * A new default object is built on every call, so no state is kept between calls.
     */
    override fun currentSystemInfo(): SystemInfo {
        return SystemInfo()
    }

    companion object {

        @JvmStatic
        @Composable
        fun TitleBar(
            text: String = "",
            start: SaverDefaults? = null,
            end: SaverDefaults? = null,
            onClick: (() -> Unit)? = null,
            weight: Float = BarDefaults.weight,
            content: @Composable (ActionsScope) -> Unit = ActionDefaults.content
        ) {
            val configuration = AppLocals.translations().current as Translations
            val sdp = AppLocals.spacing().current as Spacing
            // Computed once and remembered, so later changes to spacing or translations do not
            // update these values.
            val widgetSize = remember {
                BarConfig(
                    sdp.primary(),
                    sdp.secondary(),
                    configuration.translate("general.back")
                )
            }
            // When start or end is given, its value overrides the spacing default.
            val startPadding = start?.value ?: widgetSize.start
            val endPadding = end?.value ?: widgetSize.end
            // The back button is created only when onClick is given; otherwise the bar gets null.
            val actionBack: (@Composable () -> Unit)? = if (onClick != null) ({
                BarButton.button(
                    action = onClick,
                    traceName = {
                        BarIcon.icon(
                            context = IconPainters.from(BackIcons.arrow),
                            minimum_height = widgetSize.backLabel
                        )
                    }
                )
            }) else null
            TopBar.bar(
                widgetInfo = {
                    TextBuilder.text(
                        text = text,
                    )
                },
                actionBack = actionBack,
                startPadding = startPadding,
                endPadding = endPadding,
                unselectedLayoutMulti = content,
                size = weight
            )
        }
    }
}
