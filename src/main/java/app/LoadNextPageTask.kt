/*
 * Pairs a paging task with a function that draws a web view widget at full size. The task asks the
 * session's loader for the page after a stored index and returns nothing to its runner. The widget
 * function attaches the widget's nav doc when there is one, and it runs itself again through its
 * restart scope.
 */
package app

import androidx.compose.runtime.Composer
import android.net.Uri

class LoadNextPageTask(private val session: PagingController.Session, private val request: PageRequest, private val index: Int) : TaskRunner.Task {
    override fun execute(): Any? {
        // Passes index + 1 with the same request, so a task built with index 4 asks the loader for
        // 5.
        session.loader.load(request, index + 1)
        return null
    }

    companion object {

        @JvmStatic
        fun WebViewWidgetContent(
                widget: WebViewWidgetModel.Data,
                modifier: WebViewWidgetState,
                onClickImage: (Uri) -> Unit,
                onClickNavDoc: (String) -> Unit,
                onMessageInOutgoingEventLink: (String) -> Unit,
                onMessageInDataForwarding: (String) -> Unit,
                composer: Composer,
                changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(461432054)
            // The list holds no items, or one item when navDoc is non-null.
            val annotations = mutableListOf<WebViewAttachment.NavDocAttachment>()
            widget.navDoc?.let { navDoc ->
                annotations.add(
                    WebViewAttachment.NavDocAttachment(navDoc)
                )
            }

            // Example: changed = 0x400 gives shiftedChanged = 0x10000, which passes only the
            // 0x70000 mask. Since changed and 0x70 is 0, the flags become 0x11006.
            val shiftedChanged = changed shl 6
            WebViewPanel.render(
                SizeModifiers.fillMaxSize(UiModifier.Empty),
                modifier,
                null,
                annotations,
                onClickImage,
                onClickNavDoc,
                onMessageInOutgoingEventLink,
                onMessageInDataForwarding,
                restartComposer,
                (changed and 0x70) or 0x1006 or (0xe000 and shiftedChanged) or (0x70000 and shiftedChanged) or
                        (0x380000 and shiftedChanged) or (shiftedChanged and 0x1c00000),
                4
            )

            // While isDisplayed reads false, every composition parses the widget URL as a Uri and
            // hands it to onClickImage.
            if (!modifier.isDisplayed.value()) {
                onClickImage(Uri.parse(widget.url))
            }

            // Re-runs this content when its scope is recomposed
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                WebViewWidgetContent(widget, modifier, onClickImage, onClickNavDoc,
                        onMessageInOutgoingEventLink, onMessageInDataForwarding, nextComposer, changed or 1)
            }
        }
    }
}
