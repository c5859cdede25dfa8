package common

import com.prirero.android.models.AppScriptInfo

/**
 * Feed element that carries only an id and an optional action.
 */
abstract class AbstractFeedElement(
    override val id: String,
    override val action: AppScriptInfo?
) : FeedElement(id, action)
