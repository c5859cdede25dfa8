/*
 * Builds the "login_evt" analytics event, putting type, method, state and attempt into one
 * LoginProperty before adding it.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class LoginEvent : AnalyticsEvent {

    /**
     * Passes a null attempt, for logins that have no retry count.
     */
    constructor(type: ActivationInfo.Type?, method: String, state: LoginProperty.State?) : this(type, method, state, null)

    constructor(type: ActivationInfo.Type?, method: String, state: LoginProperty.State?, attempt: Int?) : super("login_evt") {
        val loginProperty = LoginProperty()
        loginProperty.type = type
        loginProperty.method = method
        loginProperty.state = state
        loginProperty.attempt = attempt
        addProperty(loginProperty)
    }
}
