/*
 * Composable callable that draws the card at an index through SymbolRenderer.renderStyled,
 * wrapping the given content in a shadowed box with 8 dp rounded corners.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.prirero.android.helpers.ContrastModeColor

class StyledItemRenderer(
    private val items: List<CardItem>,
    private val content: @Composable () -> Unit,
    private val spacing: Float
) {

    @Composable
    operator fun invoke(scope: ItemScope, index: Int) {
        val shape = RoundedCornerShape(8.dp)
        // The default theme color at 15% alpha serves as both ambient and spot shadow color, and
        // the shadow is not clipped.
        val shadowColor = ThemeColors.defaultColor().withAlpha(0.15F)
        // Height is capped at 116 dp and width is spacing in dp, so spacing 120f gives 120 dp; the
        // 8 dp end padding lies outside that width but inside the shadow.
        val modifier =
            Modifier
                .shadow(8.dp, shape, false, shadowColor, shadowColor)
                .padding(end = 8.dp)
                .heightIn(max = 116.dp)
                .width(spacing.dp)
        // The background is chained after the width, so it fills only the sized box, and the 8 dp
        // horizontal padding then insets the content within it.
        SymbolRenderer.renderStyled(
            items[index], content,
            modifier
                .background(
                    LocalPackageVersion.current.colorFor(
                        ColorValues.primary(),
                        ContrastModeColor.Background1,
                        true
                    ),
                    shape
                )
                .padding(horizontal = 8.dp, vertical = 0.dp)
        )
    }
}
