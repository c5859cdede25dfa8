package com.prirero.android.eventlist.data

/** What the event list screen is asked to do by its view model. */
enum class EventListActionType {
    /** Install the one invitation of the only account (its activation code is the action's value). */
    INSTALL_INVITATION,

    /** Clear the toolbar's navigation after the listed event was removed. */
    CLEAR_TOOLBAR_NAVIGATION
}
