package o

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feed photos are resized so that their longer side is 1200 px before they are posted. */
@RunWith(RobolectricTestRunner::class)
class ImageUtilsTest {

    @Test
    fun longerSideBecomes1200KeepingTheAspectRatio() {
        val landscape = ImageUtils.scaleBitmap(Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888))
        assertEquals(1200, landscape.width)
        assertEquals(800, landscape.height)

        // smaller pictures are enlarged as well
        val portrait = ImageUtils.scaleBitmap(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888))
        assertEquals(600, portrait.width)
        assertEquals(1200, portrait.height)
    }
}
