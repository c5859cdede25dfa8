package o

import android.view.View
import com.prirero.android.models.NoDataPlaceholder
import com.prirero.android.utils.RenderValues

/** The button of an empty-list placeholder: runs the placeholder's nav events. */
class NavEventClickListener(
    private val view: NavView<*, *>,
    private val placeholder: NoDataPlaceholder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.executeNavEvents(placeholder.navEventSpecs, RenderValues())
    }
}
