package o

import android.view.View
import androidx.fragment.app.Fragment
import common.FunctionFactory

/** A tap on a toolbar item of a NavDoc: its tap targets (function URLs) run in order against [fragment]. */
open class ToolbarItemClickListener(private val targets: List<String>, private val fragment: Fragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        for (target in targets) {
            // A target that fails is logged and the others still run.
            try {
                FunctionFactory.fromString(target, false).build().execute(fragment)
            } catch (e: Exception) {
                Logger.error("ToolbarItemClickListener", "Unable to run toolbar target: $target", e)
            }
        }
    }
}
