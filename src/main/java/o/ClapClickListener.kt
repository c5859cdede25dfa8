package o

import android.view.View

/** Counts a clap when the clap button of [clapView] is tapped. */
class ClapClickListener(private val clapView: ClapView) : View.OnClickListener {
    override fun onClick(v: View?) {
        clapView.onClapClicked()
    }
}
