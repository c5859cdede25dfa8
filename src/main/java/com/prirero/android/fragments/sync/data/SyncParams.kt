package com.prirero.android.fragments.sync.data

import java.io.Serializable

/**
 * How the sync screen was opened: from the event list (back returns there) and/or for an invitation. Built with
 * the factories SyncParams.openedFromEventList(..) / SyncParams.isAnInvitation(..) and chained with the members of
 * the same names.
 */
class SyncParams private constructor(
    @JvmField var openedFromEventList: Boolean = false,
    @JvmField var isAnInvitation: Boolean = false
) : Serializable {

    fun openedFromEventList(value: Boolean): SyncParams = apply { openedFromEventList = value }

    fun isAnInvitation(value: Boolean): SyncParams = apply { isAnInvitation = value }

    companion object {
        private const val serialVersionUID = 1L

        // No @JvmStatic: a static openedFromEventList(Z) / isAnInvitation(Z) would clash with the members of the same names.
        fun openedFromEventList(value: Boolean): SyncParams = SyncParams(openedFromEventList = value)

        fun isAnInvitation(value: Boolean): SyncParams = SyncParams(isAnInvitation = value)
    }
}
