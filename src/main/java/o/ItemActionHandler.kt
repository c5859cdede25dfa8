/*
 * Content lambda for the animated panel: it draws BottomPanel with the shared field and the
 * state's panelData, and it ignores the scope and scopeChanged.
 */
package o

import androidx.compose.runtime.Composer

internal class ItemActionHandler(
    private val field: InputFieldState,
    private val state: ContentModel.State,
    private val changed: Int
) : (VisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: VisibilityScope, composer: Composer, scopeChanged: Int) {
        BottomPanel.show(null, field, state.panelData, true, composer, changed and 112 or 3072, 1)
    }
}
