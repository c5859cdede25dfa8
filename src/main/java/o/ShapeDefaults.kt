/*
 * Holds one ShapeSet, built once when the object is first initialised. Small and medium shapes
 * have 4 dp rounded corners and large shapes have square corners. get returns that same instance
 * every time.
 */
package o

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object ShapeDefaults {
   private val shapes: ShapeSet

   fun get(): ShapeSet {
      return shapes
   }

   init {
      val small: CornerBasedShape = RoundedCornerShape(4.dp)
      val medium: CornerBasedShape = RoundedCornerShape(4.dp)
      val large: CornerBasedShape = RoundedCornerShape(0.dp)
      shapes = ShapeSet(small, medium, large)
   }
}
