/*
 * Composes one list item that fills the parent's full width, is decorated by the captured element
 * and wraps its content. The content lambda is composed for the item's index inside a single box
 * node. Change bits decide first whether the body can be skipped. Otherwise the groups and the
 * node are opened in a fixed order and closed in reverse.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection

internal class FindViewByPosition7Lambda1(
    private val decoration: ContainerSpec.Element,
    private val content: (ContentModel.ContentScope, Int, Composer, Int) -> Unit,
    private val contentScope: ContentModel.ContentScope,
    private val index: Int,
) : (ListItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(itemScope: ListItemScope, itemIndex: Int, composer: Composer, changed: Int) {
    // Mark which of the arguments changed since the last composition.
    var dirty = changed
    if ((changed and 0xe) == 0) {
      dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
      dirty = dirty or if (composer.changedInt(itemIndex)) 32 else 16
    }
    // The body is skipped only when the masked bits equal 146 (2+16+128): both arguments unchanged
    // plus caller bit 128; e.g. changed=128 with no argument change gives 128|2|16=146.
    if ((dirty and 0x2db) == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val modifier = LayoutModifiers.wrapContent(
          itemScope.fillParentMaxWidth(
              DecorationModifiers.decorate(UiModifier.EMPTY, decoration as ModifierArgument, null),
              1.0f),
          null,
          3)
      // Lay out the content inside a single box node.
      composer.startReplaceableGroup(733328855)
      val measurePolicy =
          BoxLayoutPolicies.rememberPolicy(LayoutAlignment.Defaults.defaultAlignment(), false, composer)
      composer.startReplaceableGroup(-1323940314)
      val density = composer.consume(UiLocals.localDensity()) as ScreenDensity
      val direction = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
      val viewSettings = composer.consume(UiLocals.localViewSettings()) as ViewSettings
      val factory = UiNode.Setters.nodeFactory()
      val materialized = LayoutMaterializer.materialize(modifier)
      if (composer.applier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier")
      }
      composer.startReusableNode()
      // A new node is built from the factory only while inserting; on recomposition the node
      // already in place is used again.
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      NodeUpdater.set(composer, measurePolicy, UiNode.Setters.measurePolicySetter())
      NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
      NodeUpdater.set(composer, direction, UiNode.Setters.layoutDirectionSetter())
      NodeUpdater.set(composer, viewSettings, UiNode.Setters.viewSettingsSetter())
      composer.enableReusing()
      materialized(SkippableNodeUpdater<UiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(-2137368960)
      // Content receives only the itemIndex change bits and the captured index's bits within
      // 0x380; e.g. index 5 contributes nothing, index 0x280 contributes 0x280.
      content(contentScope, itemIndex, composer, (dirty and 0x70) or (index and 0x380))
      // Every start above needs its matching end, in reverse order of opening: two groups, then
      // the node, then the two outer groups.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    }
  }
}
