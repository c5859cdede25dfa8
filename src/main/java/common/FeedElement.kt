package common

import com.prirero.android.models.AppScriptInfo

/**
 * An element of a feed: its id and the app script run when it is tapped, if any.
 */
abstract class FeedElement(
    open val id: String,
    open val action: AppScriptInfo?
)
