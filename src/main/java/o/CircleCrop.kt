/*
 * Crops a bitmap to a centred circle whose diameter is its shorter side. It takes the output from
 * the pool, paints a filled circle, then draws the input with SRC_IN so only pixels inside the
 * circle stay. Every instance is equal and shares one cache key. A nested settings holder carries
 * text styling values.
 */
package o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import kotlin.math.min

class CircleCrop : Transformation {
    
    override fun cacheKey(): String = CircleCrop::class.java.name
    
    override fun transform(
        pool: BitmapPool,
        input: Bitmap,
        size: Size
    ): Any {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The output is square. For a 200x100 input it is 100x100, with circle radius 50.
        val min = min(input.width, input.height)
        val halfMin = min / 2f
        // A null input config falls back to ARGB_8888, so the pool always receives a concrete
        // config.
        val config = input.config ?: Bitmap.Config.ARGB_8888
        val output = pool.acquire(min, min, config)
        val canvas = Canvas(output)
        
        // Draw circle
        canvas.drawCircle(halfMin, halfMin, halfMin, paint)
        
        // Frame input in center of output
        paint.xfermode = SRC_IN_XFERMODE
        // These offsets centre the input over the square. For 200x100 the left edge is drawn at 50
        // - 100 = -50 and the top at 0, so the middle 100 columns fall inside the circle.
        canvas.drawBitmap(
            input,
            halfMin - input.width / 2f,
            halfMin - input.height / 2f,
            paint
        )
        
        return output
    }
    
    /**
     * All instances behave the same, so any two compare equal, which matches the constant cache
     * key.
     */
    override fun equals(other: Any?): Boolean = other is CircleCrop
    
    override fun hashCode(): Int = javaClass.hashCode()
    
    override fun toString(): String = "CircleCropTransformation()"
    
    class Settings private constructor(
        var color: Long,
        var fontSize: Long,
        var fontWeight: FontWeight?,
        var fontStyle: FontStyle?,
        var fontSynthesis: FontSynthesis?,
        var fontFamily: FontFamily?,
        var fontFeatureSettings: String?,
        var letterSpacing: Long,
        var baselineShift: BaselineShift?,
        var textGeometricTransform: TextGeometricTransform?,
        var localeList: LocaleList?,
        var background: Long,
        var textDecoration: TextDecoration?,
        var shadow: Shadow?
    ) {
        /**
         * This constructor fills the colour, size and spacing fields from the defaults and leaves
         * every nullable style field null.
         */
        constructor() : this(
            Color.defaultValue(),
            TextSize.defaultSize(),
            null,
            null,
            null,
            null,
            null,
            TextSize.defaultSize(),
            null,
            null,
            null,
            Color.defaultValue(),
            null,
            null
        )
    }
    
    /**
     * One SRC_IN xfermode is created once and reused by every transform call.
     */
    companion object {
        @Deprecated("")
        private val SRC_IN_XFERMODE = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
