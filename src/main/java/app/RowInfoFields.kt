package app

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

// The row info fields under the names the menu's row items use (NavRowsViewModel): the row's image, the profile's
// caption image (its background image) and an item's description (its subtitle); an absent value is empty.
val BaseRowInfo.image: String get() = img.orEmpty()
val BaseRowInfo.caption: String get() = backgroundImage.orEmpty()
val BaseRowInfo.description: String get() = subtitle.orEmpty()
