/*
 * Draws an indication in a given colour and radius, fading it by a value read from the shared
 * state's holder. Outer indications are clipped to the drawing bounds. Because state is lateinit,
 * it must be set through the two-argument constructor or by assignment before draw runs.
 * Subclasses handle presses through the two abstract hooks.
 */
package o

import kotlinx.coroutines.CoroutineScope

abstract class FocusNodeBase : InteractionIndication {
   lateinit var state: MinHeightState

   internal constructor()

   constructor(isOuter: Boolean, holder: LazyListMeasureHolder<MaxHeightSource>) {
      this.state = MinHeightState(isOuter, holder)
   }

   fun draw(scope: DrawingScope, radius: Float, color: Long) {
      val state: MinHeightState = this.state
      // A NaN radius means the radius is derived from the drawing size.
      val radiusPx: Float = if (java.lang.Float.isNaN(radius)) {
         MaxHeightHelper.measure(scope as SnapshotHandle, state.isOuter, scope.getSize())
      } else {
         scope.toPx(radius)
      }

      val alpha: Float = ((state.holder.state.value as LazyListMeasureHolder<*>).value() as Number).toFloat()
      // At zero alpha nothing is drawn, so an indication that has fully faded out issues no draw
      // call.
      if (alpha > 0.0F) {
         val tinted: Long = ColorKt.copy(color, alpha)
         if (state.isOuter) {
            val width: Float = SizeHelper.width(scope.getSize())
            val height: Float = SizeHelper.height(scope.getSize())
            val clipOp: Int = ScopeHelper.count()
            val drawContext: DrawingContext = scope.getDrawContext()
            val previousSize: Long = drawContext.getSize()
            // The canvas is saved before clipping and restored after the draw, so the clip affects
            // only this indication. The draw context's size is then reset to the value it had
            // before.
            drawContext.getCanvas().save()
            drawContext.getTransform().clipRect(0.0F, 0.0F, width, height, clipOp)
            scope.draw(tinted, radiusPx)
            drawContext.getCanvas().restore()
            drawContext.setSize(previousSize)
            return
         }
         scope.draw(tinted, radiusPx)
      }
   }

   abstract fun onDraw(press: TouchEvents.Press)

   abstract fun onDrawWith(press: TouchEvents.Press, scope: CoroutineScope)
}
