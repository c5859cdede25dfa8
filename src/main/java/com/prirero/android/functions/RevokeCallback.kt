/*
 * Sends each invitation token revoke result back to its LogoutFunction. Success and error both
 * call revokeActivation with the stored fragment and event, and an error logs its code first.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.domain.data.model.PrireRoEvent
import o.ErrorReporter
import o.InvitationRevoker

class RevokeCallback(
    private val owner: LogoutFunction,
    private val fragment: Fragment,
    private val activeEvent: PrireRoEvent
) : InvitationRevoker.Callback {

    override fun onRevokeSuccess() {
        owner.revokeActivation(fragment, activeEvent)
    }

    override fun onRevokeError(errorCode: Int?) {
        ErrorReporter.log("Revoke invitation token error: $errorCode")
        owner.revokeActivation(fragment, activeEvent)
    }
}
