package o

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Images loaded by URL into the app's image views. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    @Test
    fun iconUrlThatFailsReachesTheListenerAfterItsRetry() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val imageView = ImageView(activity)
        activity.setContentView(imageView, ViewGroup.LayoutParams(100, 100))
        var failed = false
        ImageLoader.loadImage("content://com.prirero.nothing/event/icon.png", imageView, object : ImageLoader.Listener() {
            override fun onLoadingFailed(e: Exception?) {
                failed = true
            }
        })
        // Glide loads on its own threads and answers on the main looper; the retry fails as well.
        for (i in 0 until 100) {
            if (failed) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(failed)
    }
}
