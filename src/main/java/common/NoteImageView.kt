package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.prirero.givdemo15.R

/** An image part of a note (R.layout.note_image_view); it takes focus so it can be selected and deleted. */
class NoteImageView(context: Context?) : FrameLayout(context) {

    val image: ImageView
    val selectionOverlay: View
    val progressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.note_image_view, this, true)
        image = findViewById(R.id.image)
        selectionOverlay = findViewById(R.id.overlay)
        progressBar = findViewById(R.id.progressBar)
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
