package common

import android.net.Uri
import android.os.Bundle
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

/** Arguments of the custom-tab destination (R.id.to_custom_tab): the URI to open. */
object CustomTabArgs {
    @JvmStatic
    fun create(url: String): Bundle = Bundle().apply {
        putParcelable(ChromeCustomTabsNavigator.URI_KEY, Uri.parse(url))
    }
}
