package o

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking the invitation token of an account (the logout path): [Revoker] does it, [Callback] hears the outcome. */
interface InvitationRevoker {

    interface Revoker {
        fun revoke(account: DBAccount, listener: Callback?)
    }

    interface Callback {
        fun onRevokeSuccess()

        /** errorCode is null when the failure had no HTTP status. */
        fun onRevokeError(errorCode: Int?)
    }
}
