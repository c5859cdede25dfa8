package o

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.prirero.android.PrireRoActivity
import util.ViewUtils

/** The activity a view or context belongs to (the accounts dialog's rows and theme). */
object ActivityLookup {
    @JvmStatic
    fun from(view: View): FragmentActivity? = ViewUtils.findActivity(view)

    @JvmStatic
    fun findPrireRoActivity(context: Context?): PrireRoActivity? = common.findActivity(context)
}
