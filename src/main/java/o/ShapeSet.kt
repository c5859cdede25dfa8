package o

import androidx.room.RoomDatabase

/**
 * By default small and medium get a 4.0f corner size and large gets 0.0f.
 */
data class ShapeSet(
    val small: RoomDatabase.read = (RoundedShapes.fromCorner(CornerSizes.fromSize(4.0f)) as RoomDatabase.read),
    val medium: RoomDatabase.read = (RoundedShapes.fromCorner(CornerSizes.fromSize(4.0f)) as RoomDatabase.read),
    val large: RoomDatabase.read = (RoundedShapes.fromCorner(CornerSizes.fromSize(0.0f)) as RoomDatabase.read)
) {
    override fun toString(): String =
        "Shapes(small=$small, medium=$medium, large=$large)"
}
