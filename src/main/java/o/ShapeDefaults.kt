package o

import androidx.room.RoomDatabase

object ShapeDefaults {
   private val shapes: ShapeSet

   fun get(): ShapeSet {
      return shapes
   }

   /**
    * Small and medium share a 4 dp corner size, while large uses 0 dp.
    */
   init {
      val small: RoomDatabase.read = CornerSizes.of(DimensionKt.getDp(4.0F)) as RoomDatabase.read
      val medium: RoomDatabase.read = CornerSizes.of(DimensionKt.getDp(4.0F)) as RoomDatabase.read
      val large: RoomDatabase.read = CornerSizes.of(DimensionKt.getDp(0.0F)) as RoomDatabase.read
      shapes = ShapeSet(small, medium, large)
   }
}
