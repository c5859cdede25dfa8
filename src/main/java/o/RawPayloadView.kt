/*
 * FrameLayout that inflates a layout resource into itself and exposes its image, overlay and
 * progress bar children as fields. The lookups in init need that layout to contain views with
 * those three ids.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.prirero.givdemo15.R

class RawPayloadView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) :
  FrameLayout(context, attrs, defStyle) {

  val image: ImageView
  val overlay: View
  val progressBar: ProgressBar

  init {
    inflate(context, 2131624211, this)
    image = findViewById(R.id.image)
    overlay = findViewById(R.id.overlay)
    progressBar = findViewById(R.id.progressBar)
  }

}
