package com.prirero.android.eventlist.view

/** Something a posted [EventListFilterLayout.PendingAction] runs with its arguments. */
fun interface ActionTarget {
    fun perform(args: ActionArgs?)

    companion object {
        /** Runs [target] with [args]; nothing when there is no target. */
        @JvmStatic
        fun perform(target: ActionTarget?, args: ActionArgs?) {
            target?.perform(args)
        }
    }
}

/** The arguments of an [ActionTarget]. */
class ActionArgs(vararg val values: Any?)
