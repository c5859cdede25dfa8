package o

import com.prirero.android.models.navdoc.NavDoc

/** A screen that is neither a NavFragment nor a NavFrg but shows a nav doc (NavigationEvent's third source). */
interface CustomNavSource {
    val navDoc: NavDoc?
}
